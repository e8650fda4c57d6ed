/*
 * View contract whose only requirement is supplying an Android Context.
 */
package com.valsavia.cad.mvp;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
