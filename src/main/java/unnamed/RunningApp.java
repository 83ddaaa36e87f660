/*
 * One running package, with the distinct process ids seen for it and a foreground flag that
 * merging code may set.
 */
package unnamed;

public class RunningApp {

    public final IntList pids;
    public final String packageName;
    public boolean foreground;

    public RunningApp(String name) {

        packageName = name;
        pids = new IntList();
    }

    public void addPid(int pid) {

        // Keeps pids distinct when several sources report the same process.
        if (!pids.contains(pid)) {
            pids.add(pid);
        }

    }

}
