/*
 * Gives a ShapeableImageView an outline built from its shape drawable, sized to the view's bounds.
 */
package app.ui.outline;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import t5.j_2;

public final class ShapeableOutlineProvider extends ViewOutlineProvider {

  public final Rect bounds = new Rect();
  public final ShapeableImageView view;

    public ShapeableOutlineProvider(ShapeableImageView view) {
    this.view = view;
  }

  @Override
  public final void getOutline(View v, Outline outline) {
    // With no view.z, the outline is left unset.
    if (view.z == null) {
      return;
    }

    // The shape drawable is created lazily on first use.
    if (view.y == null) {
      // Built from view.z only on the first call and reused afterwards.
      view.y = new j_2(view.z);
    }

    // The reused Rect holds the rounded bounds, so each call allocates nothing new.
    view.s.round(bounds);
      view.y.setBounds(bounds);
      view.y.getOutline(outline);
  }
}
