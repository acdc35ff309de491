/*
 * Base activity for Mosby MVP screens that applies the saved app language on creation and binds
 * ButterKnife views whenever content is set. The binding is released in onDestroy, so subclasses
 * have bound fields from setContentView until destruction.
 */
package pl.rennovel.msc.android.features.shared;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import pl.rennovel.msc.android.MySolidApp;

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language helper comes from the application's component, so the Application must be
        // MySolidApp or the cast fails.
        super.onCreate(savedInstanceState);
        ((MySolidApp) getApplication()).getMySolidAppComponent()
                .languageUtils()
                .setLangFromSharedPreferencesIfExists(getBaseContext());
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after each setContentView, so views are bound once the layout
        // exists. Another call rebinds and replaces the unbinder.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no content was ever set, so unbinding is skipped.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
