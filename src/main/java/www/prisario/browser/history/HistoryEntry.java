/*
 * Plain holder for one history row: URL, title, time and visit count. Only the full constructor
 * sets time and visitCount; an entry built with the no-argument constructor and the setters keeps
 * 0 for both.
 */
package www.prisario.browser.history;

public final class HistoryEntry
{
  private String url;
  private String title;
  private long time;
  private int visitCount;
  
  public HistoryEntry() {}
  
  public HistoryEntry(String url, String title, long time, int visitCount)
  {
    this.url = url;
    this.title = title;
    this.time = time;
    this.visitCount = visitCount;
  }
  
  public final String getUrl()
  {
    return this.url;
  }
  
  public final void setUrl(String url)
  {
    this.url = url;
  }
  
  public final String getTitle()
  {
    return this.title;
  }
  
  public final void setTitle(String title)
  {
    this.title = title;
  }
  
  public final long getTime()
  {
    return this.time;
  }
  
  public final int getVisitCount()
  {
    return this.visitCount;
  }
}
