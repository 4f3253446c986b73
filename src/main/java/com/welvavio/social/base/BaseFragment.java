package com.welvavio.social.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.welvavio.social.utils.dialog.LoadingToastDialog;

/**
 * Base of the app's fragments: inflates getLayoutResId(), binds the views, calls initView, and
 * offers a loading dialog. As an RxFragment it is the LifecycleProvider that requests bind to.
 * <p>
 * Lazy loading: isPrepare is set by a subclass's initView once its views are ready, isVisible
 * follows the page's user-visible hint (true for a fragment not in a pager), and isHasLoadOnce is
 * set by the subclass once its data has loaded. lazyLoad() runs after the view is created and
 * whenever the fragment becomes visible; a subclass loads there when all three allow it.
 */
public abstract class BaseFragment extends RxFragment {

    protected Context mContext;
    protected boolean isPrepare;
    protected boolean isVisible;
    protected boolean isHasLoadOnce;

    private Unbinder unbinder;
    private LoadingToastDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        isVisible = getUserVisibleHint();
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        isPrepare = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected void lazyLoad() {
    }

    protected void showLoadingDialog() {
        showLoadingDialog(true);
    }

    /**
     * @param cancelable whether Back or a tap outside closes the dialog
     */
    protected void showLoadingDialog(boolean cancelable) {
        if (mContext == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingToastDialog(mContext, cancelable);
        } else {
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
        }
        loadingDialog.showDialog();
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
