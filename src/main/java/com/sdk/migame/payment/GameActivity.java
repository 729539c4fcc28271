/*
 * Unity player activity reused unchanged under this package as a screen.
 */
package com.sdk.migame.payment;

import com.unity3d.player.UnityPlayerActivity;

public class GameActivity extends UnityPlayerActivity
{
}
