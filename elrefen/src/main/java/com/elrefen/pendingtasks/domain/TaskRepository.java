package com.elrefen.pendingtasks.domain;

import com.elrefen.deferred.Promise;

/** Says which task it stands for and whether that task is to be shown now. */
public interface TaskRepository {
    TaskType getTaskType();

    Promise<Boolean, Throwable, Void> shouldShowTask();
}
