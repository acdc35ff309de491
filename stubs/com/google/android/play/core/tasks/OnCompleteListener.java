// Stand-in for Play Core's com.google.android.play.core.tasks.OnCompleteListener (not served here): told when a
// Task has finished, successfully or not.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
