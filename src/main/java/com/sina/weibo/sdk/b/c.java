/*
 * Runs a background computation and delivers its result on the main thread. The constructor wraps
 * the abstract o() in a Callable that first sets the worker thread's priority from T, and then
 * wraps that Callable in the FutureTask S. Nothing here starts S, so the caller must run it on
 * some thread or executor. When S completes without cancellation, done() posts message 1 carrying
 * an a holder to handler x. The handler calls onPostExecute on the main thread and sets state Q
 * from 1 to 3, which done() also sets on failure.
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {

    /**
     * State values for Q; p returns a copy of ac, so callers cannot alter the shared array. Only Z
     * and ab are assigned in the shown code.
     */
    public static final class b {

        public static final int Z = 1;
        public static final int aa = 2;
        public static final int ab = 3;

        protected b() {
        }

        private static final int[] ac = {b.Z, b.aa,
                b.ab};

        public static int[] p() {
            return ac.clone();
        }
    }

    final d<Params, Result> R;

    public final FutureTask<Result> S;

    Params[] U;
    /**
     * Volatile because done() can write it on the worker thread while the handler writes it on the
     * main thread.
     */
    volatile int Q = b.Z;
    /**
     * Read inside call(), so a change made before S runs takes effect on the worker thread.
     */
    int T = 5;


    /**
     * Bound to the main looper, so onPostExecute always runs on the main thread; message codes
     * other than 1 are ignored.
     */
    Handler x = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            a<?> result = (a) msg.obj;
            switch (msg.what) {

                case 1:
                    result.X.onPostExecute(result.Y[0]);
                    result.X.Q = b.ab;
                    msg.obj = null;
                    break;
            }
        }
    };


    public c() {
        R = new d<Params, Result>() {
            public final Result call() {
                android.os.Process.setThreadPriority(T);
                Result result = o();
                return result;
            }
        };
        S = new FutureTask<Result>(R) {
            // Hands the finished result to the main-thread handler
            @Override
            @SuppressWarnings("unchecked")
            protected void done() {
                // A cancelled task posts nothing, so onPostExecute never runs and Q keeps its
                // value.
                if (isCancelled()) {
                    return;
                }
                try {
                    Result value = get();
                    c.this.x.obtainMessage(1, new a(c.this, value))
                            .sendToTarget();
                } catch (Exception e) {
                    // Marks the task finished, then rethrows the computation's cause wrapped in a
                    // RuntimeException on the thread that completed S.
                    c.this.Q = b.ab;
                    throw new RuntimeException("An error occured while executing task: " + c.this, e.getCause());
                }
            }
        };
    }

    private abstract static class d<Params, Result> implements
            Callable<Result> {
        Params[] ad;
        int priority = 10;
    }

    private abstract class c_2 extends FutureTask<Result>
            implements Comparable<Object> {

        int priority;

        public c_2(d worker) {
            super(worker);
            priority = worker.priority;
        }



    }

    /**
     * Carries the owning task and the result as varargs; the handler reads only Y[0].
     */
    private static final class a<Data> {
        final c X;
        final Data[] Y;

        a(c owner, Data... data) {
            this.X = owner;
            this.Y = data;
        }
    }

    protected void onPostExecute(Result result) {
    }

    protected abstract Result o();
}
