/*
 * Holds a permissions target and, when asked, either delivers a result that is already stored or
 * schedules a task to produce one.
 */
package unnamed;

import com.elrefen.messenger.permissions.InitialPermissionsManager;

public final class InitialPermissionsChecker {
    public final Object target;

    public InitialPermissionsChecker(PermissionsController controller) {
        this.target = controller;
    }

    public InitialPermissionsChecker(InitialPermissionsManager manager) {
        this.target = manager;
    }

    /**
     * Requires the target to be a PermissionsController. A stored value goes to handleResult with
     * false, and PermissionsResultTask is scheduled only when no value is stored.
     */
    public void checkInitialPermissions() {
        PermissionsController controller = (PermissionsController) this.target;
        Object pendingResult = controller.resultStore.current().value;
        if (pendingResult != null) {
            controller.handleResult((String) pendingResult, false);
        } else {
            controller.scheduler().schedule(new PermissionsResultTask(controller));
        }
    }
}
