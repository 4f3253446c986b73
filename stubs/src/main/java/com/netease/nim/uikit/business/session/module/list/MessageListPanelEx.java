// Stand-in for the NetEase NIM UIKit's MessageListPanelEx: the chat's message list, loaded from the
// local store and kept up to date with sent messages, incoming messages and status changes.
package com.netease.nim.uikit.business.session.module.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageListPanelEx {
    private static final int HISTORY_LIMIT = 100;

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final List<IMMessage> items = new ArrayList<>();
    private final RecyclerView list;
    private final MsgAdapter adapter = new MsgAdapter(items);

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            List<IMMessage> ours = new ArrayList<>();
            for (IMMessage message : messages) {
                if (isOurs(message)) {
                    ours.add(message);
                }
            }
            merge(ours);
        }
    };

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (isOurs(message)) {
                onMessageStatusChange(message);
            }
        }
    };

    public MessageListPanelEx(RecyclerView list, String sessionId, SessionTypeEnum sessionType) {
        this.list = list;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        LinearLayoutManager layoutManager = new LinearLayoutManager(list.getContext());
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        registerObservers(true);
        // History is pulled once, up to HISTORY_LIMIT messages, with no paging; the UIKit's list
        // loads older messages page by page as the user scrolls up.
        NIMClient.getService(MsgService.class).pullMessageHistory(MessageBuilder.createEmptyMessage(sessionId, sessionType, 0), HISTORY_LIMIT, false)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            merge(result);
                        }
                    }
                });
    }

    public void onMsgSend(IMMessage message) {
        merge(Collections.singletonList(message));
    }

    public void onMessageStatusChange(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(message.getUuid())) {
                items.set(i, message);
                adapter.notifyItemChanged(i);
            }
        }
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void onDestroy() {
        registerObservers(false);
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeMsgStatus(statusObserver, register);
    }

    private boolean isOurs(IMMessage message) {
        return sessionId.equals(message.getSessionId()) && sessionType == message.getSessionType();
    }

    /** Adds the messages not yet listed, keeps the list in time order and shows the latest. */
    private void merge(Collection<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            boolean listed = false;
            for (IMMessage item : items) {
                listed |= item.getUuid().equals(message.getUuid());
            }
            if (!listed) {
                items.add(message);
                added = true;
            }
        }
        if (!added) {
            return;
        }
        Collections.sort(items, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage a, IMMessage b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        adapter.notifyDataSetChanged();
        list.scrollToPosition(items.size() - 1);
    }
}
