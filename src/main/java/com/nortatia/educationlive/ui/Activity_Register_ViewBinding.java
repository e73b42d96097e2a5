/*
 * Binds Activity_Register's view fields to views found by id under a root view. Three of them,
 * codeButton, registButton and loginText, also get debouncing listeners that all forward to
 * target.onViewClicked(View). The raw clickable views and the target are kept so unbind can null
 * the fields and detach the listeners, and unbind may run only once.
 */
package com.nortatia.educationlive.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.systemUtils.editText.CommonEditText;
import com.nortatia.educationlive.utils.systemUtils.editText.PassWordEditText;

public class Activity_Register_ViewBinding implements Unbinder {
  private Activity_Register target;

  private View codeButtonView;

  private View registButtonView;

  private View loginTextView;

  /**
   * Uses the window's decor view as the search root, so all ids must already exist in the
   * activity's content.
   */
  @UiThread
  public Activity_Register_ViewBinding(Activity_Register target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws
   * IllegalStateException, with the description string naming the field.
   */
  @UiThread
  public Activity_Register_ViewBinding(final Activity_Register target, View source) {
    this.target = target;

    // Reused for each clickable view so one instance is cast, saved and given its listener.
    View view;
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.imageTitle, "field 'imageTitle'", ImageView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", CommonEditText.class);
    target.registerLinear1 = Utils.findRequiredViewAsType(source, R.id.register_linear1, "field 'registerLinear1'", LinearLayout.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.passwordEdit, "field 'passwordEdit'", PassWordEditText.class);
    target.registerLinear2 = Utils.findRequiredViewAsType(source, R.id.register_linear2, "field 'registerLinear2'", LinearLayout.class);
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.codeEdit, "field 'codeEdit'", CommonEditText.class);
    // The description string names both the field and onViewClicked, so a failure message points
    // at both bindings. The same handler also serves registButton and loginText, and it must
    // branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.codeButton, "field 'codeButton' and method 'onViewClicked'");
    target.codeButton = Utils.castView(view, R.id.codeButton, "field 'codeButton'", Button.class);
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // register_linear3 is bound between the two buttons but gets no listener, like the other
    // layout fields.
    target.registerLinear3 = Utils.findRequiredViewAsType(source, R.id.register_linear3, "field 'registerLinear3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.registButton, "field 'registButton' and method 'onViewClicked'");
    target.registButton = Utils.castView(view, R.id.registButton, "field 'registButton'", Button.class);
    registButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginText, "field 'loginText' and method 'onViewClicked'");
    target.loginText = Utils.castView(view, R.id.loginText, "field 'loginText'", TextView.class);
    loginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears target first, so a repeated call hits the guard and throws. It then nulls the ten view
   * fields and removes the three listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    Activity_Register target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTitle = null;
    target.phoneEdit = null;
    target.registerLinear1 = null;
    target.passwordEdit = null;
    target.registerLinear2 = null;
    target.codeEdit = null;
    target.codeButton = null;
    target.registerLinear3 = null;
    target.registButton = null;
    target.loginText = null;

    // Listeners are removed through the saved views because the target fields are already null,
    // and because each anonymous listener holds target.
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    registButtonView.setOnClickListener(null);
    registButtonView = null;
    loginTextView.setOnClickListener(null);
    loginTextView = null;
  }
}
