/*
 * Builds a two-page settings screen, with a general page and an advanced page, inside a custom
 * view pager. Two tab headers above the pager switch between the pages. On create it picks day or
 * night layouts, inflates both pages and finds every row inside them. It then fills the labels and
 * checkboxes from the values stored in BrowserHelper, and only after that attaches a listener to
 * each control. Each listener is given this activity. The package-visible fields and the two
 * public label setters are what the rest of the package can reach to update the screen.
 */
package www.prisario.browser.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fast.internetbrowser.web.browser.R;
import www.prisario.browser.Dialog.MyViewPager;
import www.prisario.browser.adapter.SinglePagerAdapter;
import www.prisario.browser.utils.BrowserHelper;
import www.prisario.browser.utils.StatusBarHelper;

public class BaseSettingsActivity extends Activity {

  /**
   *
   * 常规设置
   */
  MyViewPager viewPager;
  /**
   * Holds the two inflated pages, general at index 0 and advanced at index 1. The pager adapter
   * shows them in that order.
   */
  private List pageViews;
  private RelativeLayout normalSettingLayout;
  private RelativeLayout seniorSettingLayout;
  /**
   * Underline and caption of each tab header. onCreate draws the general tab as selected and the
   * advanced tab as unselected.
   */
  View normalLine;
  View seniorLine;
  TextView normalText;
  TextView seniorText;
  private RelativeLayout titleLayout;
  private ImageView backButton;
  Context context;
  private SinglePagerAdapter pagerAdapter;

  private RelativeLayout textSizeLayout;// 字体大小布局
  private RelativeLayout searchEngineLayout; // 搜索引擎
  private RelativeLayout cacheLayout;

  private CheckBox clearCheckBox;// 删除记录checkbox
  private CheckBox flashCheckBox; // 闪光框checkbox
  private TextView textSizeText; // 字体大小textView
  private TextView searchEngineText;
  private CheckBox savePasswordCheckBox;

  /**
   *
   * 高级设置
   */
  private RelativeLayout cookiesLayout; // cookies布局


  private CheckBox javaCheckBox;// java checkbox
  private CheckBox enableCookiesCheckBox;// 启用cookie checkbox
  private CheckBox windowCheckBox;// 窗口模式checkbox

  /**
   * 根据记录的text size值显示在设置条目中
   */
  public final void setTextSizeLabel(int textSizeFlag) {
    switch (textSizeFlag) {
      case 0:
        textSizeText.setText(R.string.set_largest);
        break;
      case 1:
        textSizeText.setText(R.string.set_large);
        break;
      case 2:
        textSizeText.setText(R.string.set_normal);
        break;
      case 3:
        textSizeText.setText(R.string.set_small);
        break;
      case 4:
        textSizeText.setText(R.string.set_smallest);
        break;
      default:
    }
  }

  /**
   * 根据记录的搜索引擎值显示在设置条目中
   */
  public final void setSearchEngineLabel(int searchEngineFlag) {
    switch (searchEngineFlag) {
      case 0:
        searchEngineText.setText("Google");
        break;
      case 1:
        searchEngineText.setText("Bing");
        break;
      case 2:
        searchEngineText.setText("Yahoo");
        break;
      case 3:
        searchEngineText.setText("StartPage");
        break;
      case 4:
        searchEngineText.setText("DuckDuckGo");
        break;
      case 5:
        searchEngineText.setText("Baidu");
        break;
      case 6:
        searchEngineText.setText("Yandex");
        break;
      case 7:
        searchEngineText.setText("DuckDuckGo Lite");
    }
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The no-title feature has to be requested before any content view is set, so it comes before
    // setContentView below.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    if (BrowserHelper.isNightMode()) {
      setContentView(R.layout.base_settings_night);
    } else {
      setContentView(R.layout.base_settings);
    }
    // The translucent status bar with the themed background drawable is applied only on KitKat and
    // later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      StatusBarHelper statusBarTintHelper = new StatusBarHelper(this);
      statusBarTintHelper.setTranslucent(true);
      statusBarTintHelper.setBackground(BrowserHelper.getBackgroundDrawable(this));
    }
    context = this;

    normalLine = findViewById(R.id.normal_line);
    seniorLine = findViewById(R.id.senior_line);
    normalText = (TextView) findViewById(R.id.normal_text);
    seniorText = (TextView) findViewById(R.id.senior_text);

    // Sets the initial tab look. In night mode the general tab gets the night accent on its
    // underline and text, while the advanced tab gets a transparent underline and the night font
    // colour. In day mode the general tab gets the theme colours and the advanced tab muted grey
    // text. This matches page 0, which the pager shows first.
    if (BrowserHelper.isNightMode()) {
      normalLine.setBackgroundResource(R.color.style_night);
      normalText.setTextColor(context.getResources()
          .getColor(R.color.style_night));

      seniorLine.setBackgroundResource(R.color.trans);
      seniorText.setTextColor(context.getResources()
          .getColor(R.color.font_color_night));

    } else {
      BrowserHelper.setThemeBackground(normalLine);
      BrowserHelper.setThemeTextColorStyle(context, normalText);

      seniorLine.setBackgroundResource(context.getResources()
          .getColor(R.color.trans));
      seniorText.setTextColor(Color.parseColor("#999999"));
    }
    titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
    BrowserHelper.setThemeBackground(titleLayout);

    backButton = (ImageView) findViewById(R.id.back);
    normalSettingLayout = (RelativeLayout) findViewById(R.id.normal_setting);
    seniorSettingLayout = (RelativeLayout) findViewById(R.id.senior_setting);

    pageViews = new ArrayList();
    getLayoutInflater();
    View normalView = null;
    View seniorView = null;
    // Both pages are inflated with a null parent, so they are not attached here; the pager
    // receives them through pageViews.
    LayoutInflater mInflater = LayoutInflater.from(this);

    if (BrowserHelper.isNightMode()) {
      normalView = mInflater.inflate(R.layout.settings_night, null);
      seniorView = mInflater.inflate(R.layout.senior_settings_night, null);

    } else {
      normalView = mInflater.inflate(R.layout.settings, null);
      seniorView = mInflater.inflate(R.layout.senior_settings, null);
    }

    // Rows are looked up inside each inflated page rather than through the activity's
    // findViewById, because the pages are not part of the activity's content view yet.
    textSizeLayout = (RelativeLayout) normalView.findViewById(R.id.text_size_layout);
    searchEngineLayout = (RelativeLayout) normalView.findViewById(R.id.search_engine_layout);
    cacheLayout = (RelativeLayout) normalView.findViewById(R.id.cache);
    clearCheckBox = (CheckBox) normalView.findViewById(R.id.clear_cb);
    flashCheckBox = (CheckBox) normalView.findViewById(R.id.enable_flash_cb);
    textSizeText = (TextView) normalView.findViewById(R.id.text_size);
    searchEngineText = (TextView) normalView.findViewById(R.id.search_engine);

    savePasswordCheckBox = (CheckBox) seniorView.findViewById(R.id.save_password_cb);
    cookiesLayout = (RelativeLayout) seniorView.findViewById(R.id.cookies);
    javaCheckBox = (CheckBox) seniorView.findViewById(R.id.java_cb);
    enableCookiesCheckBox = (CheckBox) seniorView.findViewById(R.id.enable_cookies_cb);
    windowCheckBox = (CheckBox) seniorView.findViewById(R.id.window_cb);

    // The order of the two adds decides which page sits under which index.
    pageViews.add(normalView);
    pageViews.add(seniorView);

    pagerAdapter = new SinglePagerAdapter(pageViews);
    viewPager = (MyViewPager) findViewById(R.id.viewpage);
    viewPager.setAdapter(pagerAdapter);

    normalSettingLayout.setOnClickListener(new NormalSettingClickListener(this));
    seniorSettingLayout.setOnClickListener(new SeniorSettingClickListener(this));
    viewPager.setOnPageChangeListener(new SettingsTabChangeListener(this));
    backButton.setOnClickListener(new CloseClickListener(this));
    // Same mapping as setTextSizeLabel, applied to the stored value when the screen opens.
    switch (BrowserHelper.getTextSize()) {
      case 0:
        textSizeText.setText(R.string.set_largest);
        break;
      case 1:
        textSizeText.setText(R.string.set_large);
        break;
      case 2:
        textSizeText.setText(R.string.set_normal);
        break;
      case 3:
        textSizeText.setText(R.string.set_small);
        break;
      case 4:
        textSizeText.setText(R.string.set_smallest);
        break;
      default:
    }

    // Same mapping as setSearchEngineLabel, applied to the stored engine index.
    switch (BrowserHelper.getSearchEngine()) {
        case 0:
          searchEngineText.setText("Google");
          break;
        case 1:
          searchEngineText.setText("Bing");
          break;
        case 2:
          searchEngineText.setText("Yahoo");
          break;
        case 3:
          searchEngineText.setText("StartPage");
          break;
        case 4:
          searchEngineText.setText("DuckDuckGo");
          break;
        case 5:
          searchEngineText.setText("Baidu");
          break;
        case 6:
          searchEngineText.setText("Yandex");
          break;
        case 7:
          searchEngineText.setText("DuckDuckGo Lite");
    }

    // Checkboxes are set from stored preferences before their listeners are attached below, so
    // this initial state fires no change events. Flash counts as on for any mode value above 0.
    clearCheckBox.setChecked(BrowserHelper.isCacheEnabled());
    flashCheckBox.setChecked(BrowserHelper.getFlashMode() > 0);
    savePasswordCheckBox.setChecked(BrowserHelper.isPassWordEnabled());
    javaCheckBox.setChecked(BrowserHelper.isJavaEnabled());
    enableCookiesCheckBox.setChecked(BrowserHelper.isCookiesEnabled());
    windowCheckBox.setChecked(BrowserHelper.isWindowMode());
    textSizeLayout.setOnClickListener(new ShowTextSizeDialogClickListener(this));
    searchEngineLayout.setOnClickListener(new ShowSearchEngineDialogClickListener(this));
    cacheLayout.setOnClickListener(new ClearCacheListener(this));
    // Each checkbox is themed before it gets its own listener. The cache and cookies rows respond
    // to clicks instead of toggling.
    BrowserHelper.setThemeCheckBox(context, clearCheckBox);
    clearCheckBox.setOnCheckedChangeListener(new CacheSwitchListener(this));
    BrowserHelper.setThemeCheckBox(context, flashCheckBox);
    flashCheckBox.setOnCheckedChangeListener(new FlashSwitchListener(this));

    BrowserHelper.setThemeCheckBox(context, savePasswordCheckBox);
    savePasswordCheckBox.setOnCheckedChangeListener(new SavePasswordSwitchListener(this));
    cookiesLayout.setOnClickListener(new ClearCookiesClickListener(this));
    BrowserHelper.setThemeCheckBox(context, javaCheckBox);
    javaCheckBox.setOnCheckedChangeListener(new JavaSwitchListener(this));
    BrowserHelper.setThemeCheckBox(context, enableCookiesCheckBox);
    enableCookiesCheckBox.setOnCheckedChangeListener(new CookiesSwitchListener(this));
    BrowserHelper.setThemeCheckBox(context, windowCheckBox);
    windowCheckBox.setOnCheckedChangeListener(new WindowSwitchListener(this));
  }
}
