// Stand-in internals of the NetEase NIM SDK: login state, the IM relay client (login, send, notify,
// poll, users) and the logged-in account's local store (messages, unread counts, blacklist, poll
// position) in <sdkStorageRootPath>/nim-relay/<account>.json. While logged in a background thread
// polls the relay; observers and callbacks run on the main thread.
package com.netease.nimlib.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NimCore {
    public static volatile StatusCode status = StatusCode.UNLOGIN;
    public static SDKOptions options = new SDKOptions();
    public static volatile MsgAttachmentParser parser;

    public static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    public static final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();

    static volatile String account;
    private static volatile String token;
    private static Context context;
    /** Bumped by every login and logout; a poll thread stops once it no longer matches. */
    private static volatile int generation;

    private static final Object lock = new Object();
    private static final List<IMMessageImpl> messages = new ArrayList<>();
    private static final Map<String, Integer> unread = new HashMap<>();
    private static final Set<String> blacklist = new HashSet<>();
    private static long lastSeq;
    private static String chatting;
    private static File storeFile;

    private static final ThreadFactory daemons = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "nim-relay");
            t.setDaemon(true);
            return t;
        }
    };
    private static final ExecutorService network = Executors.newCachedThreadPool(daemons);
    private static final ExecutorService disk = Executors.newSingleThreadExecutor(daemons);

    private NimCore() {
    }

    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
        if (info != null) {
            login(info);
        }
    }

    // ---- login ----

    public static InvocationFuture<LoginInfo> login(final LoginInfo info) {
        final CallbackFuture<LoginInfo> future = new CallbackFuture<>();
        if (account == null) {
            status = StatusCode.LOGINING;
        }
        final int requested = generation;
        network.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject().put("account", info.getAccount()).put("token", info.getToken());
                    int code = RelayHttp.post("/im/login", body).optInt("code");
                    if (code == 200) {
                        if (startSession(info.getAccount(), info.getToken(), requested)) {
                            future.success(info);
                            return;
                        }
                        code = 1000; // a logout or another login came after this request
                    }
                    if (account == null) {
                        status = code == 302 ? StatusCode.PWD_ERROR : StatusCode.UNLOGIN;
                    }
                    future.fail(code);
                } catch (Exception e) {
                    if (account == null) {
                        status = StatusCode.UNLOGIN;
                    }
                    future.error(e);
                }
            }
        });
        return future;
    }

    private static boolean startSession(String acc, String tok, int requested) {
        final int gen;
        synchronized (lock) {
            if (acc.equals(account) && tok.equals(token) && status == StatusCode.LOGINED) {
                return true;
            }
            if (requested != generation) {
                return false;
            }
            clearStore();
            account = acc;
            token = tok;
            loadStore();
            status = StatusCode.LOGINED;
            gen = ++generation;
        }
        // New messages reach this store only through this thread, which polls the relay every
        // ServerAddresses.imPollIntervalMs. The NIM SDK pushes them over a held connection
        // instead, so here they can arrive up to one interval late.
        Thread poller = daemons.newThread(new Runnable() {
            @Override
            public void run() {
                while (gen == generation) {
                    try {
                        pollOnce(gen);
                    } catch (Exception e) {
                        // relay not reachable or answered badly: try again next round
                    }
                    try {
                        Thread.sleep(ServerAddresses.imPollIntervalMs);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        poller.start();
        return true;
    }

    public static void logout() {
        synchronized (lock) {
            generation++;
            clearStore();
            account = null;
            token = null;
            status = StatusCode.UNLOGIN;
        }
    }

    // ---- relay ----

    private static void pollOnce(int gen) throws Exception {
        String acc = account;
        String tok = token;
        long since;
        synchronized (lock) {
            since = lastSeq;
        }
        JSONObject response = RelayHttp.get("/im/poll?account=" + RelayHttp.enc(acc) + "&token=" + RelayHttp.enc(tok) + "&since=" + since);
        if (response.optInt("code") != 200) {
            return;
        }
        JSONArray items = response.optJSONArray("items");
        final List<IMMessage> received = new ArrayList<>();
        final List<CustomNotification> notifications = new ArrayList<>();
        final List<RecentContact> changed;
        synchronized (lock) {
            if (gen != generation) {
                return;
            }
            Set<String> keys = new LinkedHashSet<>();
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                if (blacklist.contains(str(item, "from"))) {
                    continue;
                }
                if ("notify".equals(item.optString("kind"))) {
                    CustomNotification notification = new CustomNotification();
                    notification.setSessionId(str(item, "from"));
                    notification.setFromAccount(str(item, "from"));
                    notification.setSessionType(sessionType(str(item, "sessionType")));
                    notification.setContent(str(item, "content"));
                    notification.setTime(item.optLong("time"));
                    notifications.add(notification);
                    continue;
                }
                IMMessageImpl message = IMMessageImpl.incoming(item);
                if (find(message.getUuid()) != null) {
                    continue;
                }
                insert(message);
                received.add(message);
                String key = key(message.getSessionId(), message.getSessionType());
                keys.add(key);
                if (!key.equals(chatting)) {
                    unread.put(key, unreadOf(key) + 1);
                }
            }
            lastSeq = response.optLong("seq", since);
            if (lastSeq != since || !received.isEmpty()) {
                save();
            }
            changed = contactsOf(keys);
        }
        if (!received.isEmpty()) {
            dispatch(receiveObservers, received);
            dispatch(recentObservers, changed);
        }
        for (CustomNotification notification : notifications) {
            dispatch(notificationObservers, notification);
        }
    }

    public static InvocationFuture<Void> sendMessage(IMMessage message) {
        final IMMessageImpl m = (IMMessageImpl) message;
        final CallbackFuture<Void> future = new CallbackFuture<>();
        final String tok = token;
        if (account == null) {
            m.setStatus(MsgStatusEnum.fail);
            dispatch(statusObservers, m);
            future.fail(1000);
            return future;
        }
        store(m, MsgStatusEnum.sending);
        network.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int code = RelayHttp.post("/im/send", m.toRelayJson().put("token", tok)).optInt("code");
                    store(m, code == 200 ? MsgStatusEnum.success : MsgStatusEnum.fail);
                    dispatch(statusObservers, m);
                    if (code == 200) {
                        future.success(null);
                    } else {
                        future.fail(code);
                    }
                } catch (Exception e) {
                    store(m, MsgStatusEnum.fail);
                    dispatch(statusObservers, m);
                    future.error(e);
                }
            }
        });
        return future;
    }

    /** Adds or updates an outgoing message in the store and tells the recent-contact observers. */
    private static void store(IMMessageImpl m, MsgStatusEnum status) {
        List<RecentContact> changed;
        synchronized (lock) {
            if (account == null) {
                return;
            }
            m.setStatus(status);
            if (m.getFromAccount() == null) {
                m.setFromAccount(account);
            }
            IMMessageImpl old = find(m.getUuid());
            if (old != null) {
                messages.remove(old);
            }
            insert(m);
            save();
            changed = contactsOf(Collections.singleton(key(m.getSessionId(), m.getSessionType())));
        }
        dispatch(recentObservers, changed);
    }

    public static InvocationFuture<Void> sendCustomNotification(final CustomNotification notification) {
        final CallbackFuture<Void> future = new CallbackFuture<>();
        final String acc = account;
        final String tok = token;
        if (acc == null) {
            future.fail(1000);
            return future;
        }
        network.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject().put("from", acc).put("token", tok)
                            .put("to", notification.getSessionId()).put("sessionType", notification.getSessionType().name())
                            .put("content", notification.getContent()).put("time", System.currentTimeMillis());
                    int code = RelayHttp.post("/im/notify", body).optInt("code");
                    if (code == 200) {
                        future.success(null);
                    } else {
                        future.fail(code);
                    }
                } catch (Exception e) {
                    future.error(e);
                }
            }
        });
        return future;
    }

    public static InvocationFuture<List<NimUserInfo>> fetchUserInfo(final List<String> accounts) {
        final CallbackFuture<List<NimUserInfo>> future = new CallbackFuture<>();
        network.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = RelayHttp.get("/im/users?accounts=" + RelayHttp.enc(TextUtils.join(",", accounts)));
                    if (response.optInt("code") != 200) {
                        future.fail(response.optInt("code"));
                        return;
                    }
                    List<NimUserInfo> users = new ArrayList<>();
                    JSONArray array = response.optJSONArray("users");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        users.add(NimUserInfoImpl.fromJson(array.getJSONObject(i)));
                    }
                    // The fetched users are only handed to the callback and are not kept. The NIM
                    // SDK also caches fetched user info locally for later lookups.
                    future.success(users);
                } catch (Exception e) {
                    future.error(e);
                }
            }
        });
        return future;
    }

    // ---- local store ----

    public static InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        CallbackFuture<Void> future = new CallbackFuture<>();
        IMMessageImpl m = (IMMessageImpl) message;
        store(m, m.getStatus());
        if (notify) {
            dispatch(receiveObservers, Collections.singletonList(message));
        }
        future.success(null);
        return future;
    }

    public static InvocationFuture<Void> deleteMessage(IMMessage message) {
        CallbackFuture<Void> future = new CallbackFuture<>();
        synchronized (lock) {
            IMMessageImpl old = find(message.getUuid());
            if (old != null) {
                messages.remove(old);
                save();
            }
        }
        future.success(null);
        return future;
    }

    public static void updateMessage(IMMessage message) {
        synchronized (lock) {
            IMMessageImpl old = find(message.getUuid());
            if (old != null) {
                messages.set(messages.indexOf(old), (IMMessageImpl) message);
                save();
            }
        }
    }

    public static InvocationFuture<List<IMMessage>> queryHistory(IMMessage anchor, int limit) {
        CallbackFuture<List<IMMessage>> future = new CallbackFuture<>();
        List<IMMessage> result = new ArrayList<>();
        synchronized (lock) {
            for (int i = messages.size() - 1; i >= 0 && result.size() < limit; i--) {
                IMMessageImpl m = messages.get(i);
                if (m.getSessionId().equals(anchor.getSessionId()) && m.getSessionType() == anchor.getSessionType()
                        && (anchor.getTime() == 0 || m.getTime() < anchor.getTime())) {
                    result.add(m);
                }
            }
        }
        future.success(result);
        return future;
    }

    public static InvocationFuture<List<IMMessage>> queryByUuid(List<String> uuids) {
        CallbackFuture<List<IMMessage>> future = new CallbackFuture<>();
        List<IMMessage> result = new ArrayList<>();
        synchronized (lock) {
            for (String uuid : uuids) {
                IMMessageImpl m = find(uuid);
                if (m != null) {
                    result.add(m);
                }
            }
        }
        future.success(result);
        return future;
    }

    public static InvocationFuture<List<RecentContact>> queryRecentContacts() {
        CallbackFuture<List<RecentContact>> future = new CallbackFuture<>();
        List<RecentContact> result;
        synchronized (lock) {
            Set<String> keys = new HashSet<>();
            for (IMMessageImpl m : messages) {
                keys.add(key(m.getSessionId(), m.getSessionType()));
            }
            result = contactsOf(keys);
        }
        Collections.sort(result, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        future.success(result);
        return future;
    }

    public static void clearUnreadCount(String account, SessionTypeEnum type) {
        List<RecentContact> changed;
        synchronized (lock) {
            String key = key(account, type);
            if (unread.remove(key) == null) {
                return;
            }
            save();
            changed = contactsOf(Collections.singleton(key));
        }
        dispatch(recentObservers, changed);
    }

    public static int getTotalUnreadCount() {
        int total = 0;
        synchronized (lock) {
            for (int count : unread.values()) {
                total += count;
            }
        }
        return total;
    }

    public static void setChattingAccount(String account, SessionTypeEnum type) {
        String key = TextUtils.isEmpty(account) ? null : key(account, type);
        synchronized (lock) {
            chatting = key;
        }
        if (key != null) {
            clearUnreadCount(account, type);
        }
    }

    public static InvocationFuture<Void> addToBlackList(String other) {
        CallbackFuture<Void> future = new CallbackFuture<>();
        synchronized (lock) {
            if (account == null) {
                future.fail(1000);
                return future;
            }
            // The blacklist is kept only in this account's local store and is never sent to the
            // relay, so other devices never see it. Messages from listed accounts are dropped when
            // a poll reads them. The NIM SDK's addToBlackList records the entry on the server
            // instead.
            blacklist.add(other);
            save();
        }
        future.success(null);
        return future;
    }

    private static IMMessageImpl find(String uuid) {
        for (IMMessageImpl m : messages) {
            if (m.getUuid().equals(uuid)) {
                return m;
            }
        }
        return null;
    }

    /** Keeps the messages in time order. */
    private static void insert(IMMessageImpl m) {
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getTime() > m.getTime()) {
            i--;
        }
        messages.add(i, m);
    }

    private static int unreadOf(String key) {
        Integer count = unread.get(key);
        return count == null ? 0 : count;
    }

    private static List<RecentContact> contactsOf(Collection<String> keys) {
        Map<String, IMMessageImpl> latest = new LinkedHashMap<>();
        for (IMMessageImpl m : messages) {
            String key = key(m.getSessionId(), m.getSessionType());
            if (keys.contains(key)) {
                latest.put(key, m);
            }
        }
        List<RecentContact> result = new ArrayList<>();
        for (Map.Entry<String, IMMessageImpl> e : latest.entrySet()) {
            result.add(new RecentContactImpl(e.getValue(), unreadOf(e.getKey())));
        }
        return result;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type.name() + "|" + sessionId;
    }

    private static void clearStore() {
        messages.clear();
        unread.clear();
        blacklist.clear();
        lastSeq = 0;
        chatting = null;
        storeFile = null;
    }

    private static void loadStore() {
        String root = options.sdkStorageRootPath;
        File dir = new File(TextUtils.isEmpty(root) ? context.getFilesDir().getPath() : root, "nim-relay");
        storeFile = new File(dir, account + ".json");
        if (!storeFile.exists()) {
            return;
        }
        try {
            FileInputStream in = new FileInputStream(storeFile);
            byte[] bytes = new byte[(int) storeFile.length()];
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
            in.close();
            JSONObject o = new JSONObject(new String(bytes, "UTF-8"));
            lastSeq = o.optLong("lastSeq");
            JSONObject counts = o.getJSONObject("unread");
            for (Iterator<String> it = counts.keys(); it.hasNext(); ) {
                String key = it.next();
                unread.put(key, counts.getInt(key));
            }
            JSONArray black = o.getJSONArray("black");
            for (int i = 0; i < black.length(); i++) {
                blacklist.add(black.getString(i));
            }
            JSONArray list = o.getJSONArray("messages");
            for (int i = 0; i < list.length(); i++) {
                insert(IMMessageImpl.stored(list.getJSONObject(i)));
            }
        } catch (Exception e) {
            // an unreadable store starts empty
            clearStore();
            storeFile = new File(dir, account + ".json");
        }
    }

    /** Called under the lock: writes a snapshot of the store on the disk thread. */
    private static void save() {
        final File file = storeFile;
        final String json;
        try {
            JSONArray list = new JSONArray();
            for (IMMessageImpl m : messages) {
                list.put(m.toStoreJson());
            }
            json = new JSONObject().put("lastSeq", lastSeq).put("unread", new JSONObject((Map) unread))
                    .put("black", new JSONArray(blacklist)).put("messages", list).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        disk.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(json.getBytes("UTF-8"));
                    out.close();
                } catch (Exception e) {
                    // the next change writes the store again
                }
            }
        });
    }

    // ---- helpers ----

    public static <T> void observe(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    private static <T> void dispatch(final List<Observer<T>> observers, final T event) {
        post(new Runnable() {
            @Override
            public void run() {
                for (Observer<T> observer : observers) {
                    observer.onEvent(event);
                }
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static String str(JSONObject o, String name) {
        return o.isNull(name) ? null : o.optString(name);
    }

    static SessionTypeEnum sessionType(String name) {
        return name == null ? SessionTypeEnum.P2P : SessionTypeEnum.valueOf(name);
    }
}
