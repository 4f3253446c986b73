// Stand-in for the NetEase NIM UIKit's BaseMultiItemFetchLoadAdapter: the base of the chat's
// message-list adapter, whose item views are bound by MsgViewHolderBase subclasses.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
