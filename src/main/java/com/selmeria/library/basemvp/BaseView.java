/*
 * Contract a view offers its presenter: a Context through _getContext.
 */
package com.selmeria.library.basemvp;

import android.content.Context;

public interface BaseView {
    Context _getContext();
}
