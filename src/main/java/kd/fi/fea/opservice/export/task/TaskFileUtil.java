/*
 * Checks that the files of an export task are still kept: each is kept 7 days from its creation.
 */
package kd.fi.fea.opservice.export.task;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;

public class TaskFileUtil {

    private static final long KEEP_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public static void checkFileExistsByTime(DynamicObjectCollection taskEntry) {
        long oldestKept = System.currentTimeMillis() - KEEP_MILLIS;
        for (DynamicObject row : taskEntry) {
            if (row.getDate("createtime").getTime() < oldestKept) {
                throw new KDBizException(ResManager.loadKDString("导出文件已超过保存期限，请重新导出。", "TaskFileUtil_0", "fi-fea-formplugin", new Object[0]));
            }
        }
    }
}
