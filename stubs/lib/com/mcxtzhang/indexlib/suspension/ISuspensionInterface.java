// Stand-in for SuspensionIndexBar's ISuspensionInterface (the library is not served): an item that
// may show a section title over the list.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
