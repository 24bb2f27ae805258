// Stand-in for the Unity engine's UnityPlayerActivity (stubs/): the launcher activity, showing a
// plain placeholder where the game would render.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView game = new TextView(this);
    game.setText("Game");
    game.setGravity(Gravity.CENTER);
    game.setTextColor(Color.WHITE);
    game.setBackgroundColor(Color.rgb(0x20, 0x60, 0x30));
    setContentView(game);
    Log.i("Unity", "UnityPlayerActivity created");
  }
}
