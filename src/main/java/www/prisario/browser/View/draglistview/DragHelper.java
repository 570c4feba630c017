package www.prisario.browser.View.draglistview;

/**
 * 辅助进行拖动的类
 */
public final class DragHelper {
}
