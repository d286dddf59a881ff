package cn.britenor.ywtc.service;

import cn.britenor.ywtc.bean.YouWeiDynamicEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The worker of YouWeiDynamicService: while the service runs, it stores each queued news item in the
 * cache (persistDynamic takes it off the queue), then waits a moment for more.
 */
class DynamicUploadTask implements Runnable {
    private final YouWeiDynamicService service;

    DynamicUploadTask(YouWeiDynamicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        while (service.running) {
            List<YouWeiDynamicEntity> entities;
            synchronized (YouWeiDynamicService.pendingEntities) {
                entities = new ArrayList<>(YouWeiDynamicService.pendingEntities);
            }
            for (YouWeiDynamicEntity entity : entities) {
                service.persistDynamic(entity);
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
