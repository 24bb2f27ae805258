// Stand-in for the DoKit debug toolkit, under the names its callers use (stubs/): the builder takes
// a product id and a list of plugins, and its a() writes them to android.util.Log under "DoKit".
package com.didichuxing.doraemonkit;

import android.app.Application;
import android.util.Log;

import java.util.List;

public class a_2 {
  public static class a_3 {
    private final Application application;
    private String productId;
    private List plugins;

    public a_3(Application application) {
      this.application = application;
    }

    public a_3 a(String productId) {
      this.productId = productId;
      return this;
    }

    public a_3 a(List plugins) {
      this.plugins = plugins;
      return this;
    }

    public void a() {
      Log.i("DoKit", "install " + application.getPackageName() + " productId=" + productId + " plugins=" + plugins.size());
    }
  }
}
