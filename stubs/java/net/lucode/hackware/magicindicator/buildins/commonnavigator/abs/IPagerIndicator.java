// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry):
// the mark under the selected title, given the title views and told how the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<View> titleViews);
}
