package com.belrera.shipper.common.widgets.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.common_client.R;

public class CustomMapView_ViewBinding implements Unbinder {
  private CustomMapView target;

  public CustomMapView_ViewBinding(CustomMapView target) {
    // The custom view inflates its own layout, so it serves as both the target and the view
    // source.
    this(target, target);
  }

  public CustomMapView_ViewBinding(CustomMapView target, View source) {
    this.target = target;

    // Throws if the layout has no MapView with id map.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    CustomMapView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
