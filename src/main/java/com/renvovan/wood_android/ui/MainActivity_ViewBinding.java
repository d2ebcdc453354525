/*
 * Binds MainActivity's tab RadioGroup from the given root view and clears it on unbind; a missing
 * view makes the constructor throw.
 */
package com.renvovan.wood_android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabRg = Utils.findRequiredViewAsType(source, R.id.include_main_tab_rg, "field 'tabRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabRg = null;

    // Dropping the target lets the activity be collected and marks the binding as cleared.
    this.target = null;
  }
}
