// Stand-in for the AppLovin MAX error (stubs/): the error that a failing load or display reports.
package com.applovin.mediation;

public interface MaxError {
  int getCode();
}
