/*
 * Lays a DialogFragment out as a full-width, content-height window placed by gravity().
 * onCreateView inflates getLayoutRes(), binds ButterKnife to that view, then calls initView.
 * onStart resizes the window each time the dialog starts, and onDestroyView releases the binding.
 */
package com.selmeria.library.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog that sits at the bottom of the screen across its full width. Subclasses give the layout
 * and fill it in initView, after their ButterKnife fields are bound.
 */
public abstract class BaseBottomDialog extends BaseDialogFragment {

    private Unbinder unbinder;

    public abstract int getLayoutRes();

    public abstract void initView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-title style with theme 0 keeps the default dialog theme but drops the title strip
        // above the layout.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Order matters: initView would see null fields if it ran before bind.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A null window leaves the theme's default size and position in place.
        if (window == null) {
            return;
        }
        // A transparent background drops the dialog theme's insets, so the layout reaches both
        // screen edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Subclasses pick the position through gravity(); BaseCenterDialog returns CENTER.
        params.gravity = gravity();
        window.setAttributes(params);
    }

    protected int gravity() {
        return Gravity.BOTTOM;
    }

    public void show(FragmentManager manager) {
        // Shows under the tag TAG, so callers only pass the FragmentManager.
        show(manager, TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a later onDestroyView call does not unbind the same Unbinder twice.
            unbinder = null;
        }
    }
}
