// Stand-in for the Unity engine's player activity: the engine is not rebuilt here, so one plain
// placeholder view stands where the game would draw.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView placeholder = new TextView(this);
        placeholder.setText("Unity player");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x20, 0x40, 0x60));
        // Unity's activity shows its UnityPlayer here; this stub shows a text view.
        setContentView(placeholder);
    }
}
