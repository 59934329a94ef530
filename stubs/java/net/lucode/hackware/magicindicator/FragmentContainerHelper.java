// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry):
// the helper for indicators over fragments without a pager; the app only creates one.
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {
}
