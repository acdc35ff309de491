// Stand-in for Play Core's com.google.android.play.core.tasks.OnFailureListener (not served here): told when a
// Task has failed, with its exception.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
