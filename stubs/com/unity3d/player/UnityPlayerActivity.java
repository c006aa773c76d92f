package com.unity3d.player;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Unity player's activity, which can't be had here. It hosts no player: the
 * game's scripts are played by whoever calls MainActivity's public methods.
 */
public class UnityPlayerActivity extends FragmentActivity {
}
