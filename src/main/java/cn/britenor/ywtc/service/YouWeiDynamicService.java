/*
 * Stores pending dynamic entities in DynamicCache and keeps at most ten in it. The main thread
 * adds entities through the static enqueue. onCreate opens the store and starts a worker running
 * DynamicUploadTask. onDestroy clears running, interrupts and joins the worker, and only then
 * closes the store.
 */
package cn.britenor.ywtc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.britenor.ywtc.bean.YouWeiDynamicEntity;
import cn.britenor.ywtc.storage.DynamicCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YouWeiDynamicService extends Service {
    /**
     * Cleared in onDestroy. It is volatile so the worker thread sees the change.
     */
    volatile boolean running = true;
    /**
     * Static queue filled by enqueue() on the main thread and emptied by the worker. An entity
     * leaves it only after it is stored.
     */
    static List<YouWeiDynamicEntity> pendingEntities = Collections.synchronizedList(new ArrayList<YouWeiDynamicEntity>());
    private Thread workerThread;
    private DynamicCache dynamicStore;


    public static void enqueue(YouWeiDynamicEntity entity) {
        pendingEntities.add(entity);
    }

    public YouWeiDynamicService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dynamicStore = DynamicCache.getInstance(this);
        workerThread = new Thread(new DynamicUploadTask(this));
        workerThread.start();
    }

    @Override
    public void onDestroy() {
        running = false;
        if (workerThread != null) {
            workerThread.interrupt();
            try {
                // Waiting for the worker before close() below means the store is not closed while
                // the worker may still be using it.
                workerThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (dynamicStore != null) {
            dynamicStore.close();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 缓存数据
     *
     * @param entity
     */
    final void persistDynamic(final YouWeiDynamicEntity entity) {
        try {
            // Caps the store at ten. At a count of 9 the entity is inserted and the count becomes
            // 10. At a count of 10 the entry at getOldestIndex() is overwritten instead.
            if (dynamicStore.getCount() < 10) {
                dynamicStore.insert(entity);
                pendingEntities.remove(entity);
            } else {
                final int index = dynamicStore.getOldestIndex();
                dynamicStore.replace(index, entity);
                pendingEntities.remove(entity);
            }
        } catch (Exception e) {
            // If the store call throws, the remove is skipped, so the entity stays queued.
            e.printStackTrace();
        }
    }
}
