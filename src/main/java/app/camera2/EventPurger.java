/*
 * Holds a cutoff and a target and serves two callbacks: h treats the target as a camera control
 * and waits for a session update id, while apply treats it as an event store and purges events
 * older than the cutoff.
 */
package app.camera2;

import android.database.sqlite.SQLiteDatabase;

import storage.StoreFunction;

public final class EventPurger implements o0.b.c_2, r5.o_2.a_2 {
    public final long cutoff;
    public final Object target;

    @Override // o0.b.c_2
    public final String h(o0.b.a_2 completer) {
        t.p_2 control = (t.p_2) this.target;
        long updateId = this.cutoff;
        control.getClass();
        // The returned text names the wait with its id.
        control.d(new ResultTimestampPredicate(updateId, completer));
        return "waitForSessionUpdateId:" + updateId;
    }

    public EventPurger(long cutoff, Object target) {
        this.target = target;
        this.cutoff = cutoff;
    }

    // Reports how many events per transport are older than the cutoff, then deletes them.
    @Override // r5.o_2.a_2
    public final Object apply(Object obj) {
        r5.o_2 store = (r5.o_2) this.target;
        long cutoff = this.cutoff;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        h5.b encoding = r5.o_2.y;
        store.getClass();
        String[] whereArgs = {String.valueOf(cutoff)};
        // Counts the old rows per transport_name using the same bound and passes the cursor to
        // StoreFunction.
        r5.o_2.N(db.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", whereArgs), new StoreFunction(store, 1));
        // The comparison is strict, so a row stamped exactly at the cutoff is kept; the boxed
        // count of deleted rows is returned.
        return Integer.valueOf(db.delete("events", "timestamp_ms < ?", whereArgs));
    }
}
