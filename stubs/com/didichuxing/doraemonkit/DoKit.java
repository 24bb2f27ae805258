// Stand-in for the DoKit debug toolkit (stubs/): the builder takes a product id and a list of
// custom kits, and build() writes them to android.util.Log under "DoKit".
package com.didichuxing.doraemonkit;

import android.app.Application;
import android.util.Log;

import java.util.List;

public class DoKit {
  public static class Builder {
    private final Application application;
    private String productId;
    private List plugins;

    public Builder(Application application) {
      this.application = application;
    }

    public Builder productId(String productId) {
      this.productId = productId;
      return this;
    }

    public Builder customKits(List plugins) {
      this.plugins = plugins;
      return this;
    }

    public void build() {
      Log.i("DoKit", "install " + application.getPackageName() + " productId=" + productId + " plugins=" + plugins.size());
    }
  }
}
