/*
 * Shows a bottom sheet of share targets in a grid and passes each tap to one of three callbacks.
 * Build creates the dialog, copies the listener and content type onto it, then fills the grid
 * through shareDatas. shareDatas needs shareAdapter, which only initContentView assigns, so the
 * content view must exist by then. A tap turns the grid position into a share type number, picks
 * the callback from contentType, and dismisses the dialog.
 */
package com.welvavio.social.utils.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.welvavio.social.R;
import com.welvavio.social.utils.DensityUtil;

import java.util.ArrayList;

public class ShareDialog extends BaseBottomDialog {
    /**
     * Picks the callback for a tap: 0 and 3 go to sharePicture, 1 and 5 to shareListView, 2 to
     * shareWebUrl; any other value calls nothing but still dismisses.
     */
    int contentType;
    ShareTypeListener listener;
    RecyclerView recyclerView;
    ShareAdapter shareAdapter;

    public static class Build extends BaseDialog.BaseBuilder<ShareDialog> {
        ShareTypeListener listener;
        int contentType;

        @Override
        public ShareDialog build() {
            initDefaultValue();
            ShareDialog dialog = new ShareDialog(context);
            initBaseProperties(dialog);
            dialog.listener = listener;
            dialog.contentType = contentType;
            // Filling the grid comes last because it reads shareAdapter; the listener and content
            // type are read only when an item is tapped.
            dialog.shareDatas();
            return dialog;
        }

        public Build listener(ShareTypeListener onRecordMessageListener) {
            this.listener = onRecordMessageListener;
            return this;
        }

        public Build contentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

    }


    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * Builds one entry per icon, pairing images[i] with shareTitles[i], so shareTitles needs at
     * least as many entries as images or texts[i] throws; extra titles are ignored. Returns this
     * for chaining.
     */
    public ShareDialog shareDatas() {
        ArrayList<ShareData> list = new ArrayList<>();
        int[] imgs = ShareConst.images;
        String[] texts = ShareConst.shareTitles;
        for (int i = 0; i < imgs.length; i++) {
            ShareData data = new ShareData();
            data.title = texts[i];
            data.ivRes = imgs[i];
            list.add(data);
        }
        shareAdapter.setModels(list);
        return this;
    }

    public interface ShareTypeListener {
        void sharePicture(int type);

        void shareListView(int type);

        void shareWebUrl(int type);
    }

    public class ShareData {
        String title;
        int ivRes;
    }

    @Override

    protected void initContentView(FrameLayout container) {
        View rootView = LayoutInflater.from(
                getContext()).inflate(R.layout.share_bottom_dialog, container, true);
        recyclerView = rootView.findViewById(R.id.recycleView);
        // Four columns per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(
                20, 2));
        // 设置Adapter
        shareAdapter = new ShareAdapter(getContext());
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.listener(new ShareAdapter.ShareListener() {
            @Override
            public void onClick(int position, ShareData share) {
                // Grid position maps to the share type passed on: positions 0 and 1 send 1 and 2,
                // position 2 sends 5 and position 3 sends 4; any position beyond 3 keeps type 0.
                int type = 0;
                switch (position) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type =5;
                        break;
                    case 3:
                        type = 4;
                        break;
                }
                // The callback is called without a null check, so Build must have been given a
                // listener before any item is tapped.
                switch (contentType) {
                    case 0:
                    case 3:
                        listener.sharePicture(type);
                        break;
                    case 1:
                        listener.shareListView(type);
                        break;
                    case 2:
                            listener.shareWebUrl(type);
                        break;
                    case 5:
                        listener.shareListView(type);
                        break;
                }
                // Dismisses after every tap, including when contentType matched no case.
                dismiss();

            }
        });
    }

    /**
     * Renders ShareData entries as text cells with the icon above the title, and reports each tap
     * with its position to the ShareListener set through listener().
     */
    public static class ShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;
        private ArrayList<ShareData> models;
        ShareListener listener;

        public ShareAdapter(Context context) {
            this.context = context;
        }

        public ShareAdapter listener(ShareListener listener) {
            this.listener = listener;
            return this;
        }

        public interface ShareListener {
            void onClick(int position, ShareData model);
        }

        /**
         * Keeps the given list itself and asks the RecyclerView to rebind every cell.
         */
        public void setModels(ArrayList<ShareData> models) {
            this.models = models;
            notifyDataSetChanged();
        }

        @Override
        public ShareItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView itemView = new TextView(context);
            // Each cell is as wide as its content and 80dp tall, with the text centred
            // horizontally.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(context, 80)));
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            itemView.setTextSize(12f);
            return new ShareItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ShareData model = models.get(position);
            ShareItemViewHolder h = (ShareItemViewHolder) holder;
            h.textView.setText(model.title);
            // The icon goes in the top compound-drawable slot, 10dp above the title, and the cell
            // has 8dp of top padding.
            h.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, model.ivRes, 0, 0);
            h.textView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 10f));
            h.textView.setPaddingRelative(0, DensityUtil.dp2px(context, 8f), 0, 0);
            // The click handler keeps this bind's position and model and calls the adapter
            // listener between the two analytics click hooks.
            h.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                @SensorsDataInstrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    listener.onClick(position, model);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }

        @Override
        public int getItemCount() {

            // Counts zero until setModels supplies a list, so the grid draws empty before then.
            return models == null ? 0 : models.size();
        }

        public class ShareItemViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public ShareItemViewHolder(View itemView) {
                super(itemView);
                // The cast holds because onCreateViewHolder always builds a bare TextView as the
                // item view.
                this.textView = (TextView) itemView;
            }
        }
    }
}
