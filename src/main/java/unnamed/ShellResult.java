/*
 * Pairs the captured text of a command batch with its exit code; only code 0 counts as success.
 */
package unnamed;

class ShellResult
{
	final RootShell owner;

    ShellResult(RootShell shell, int exitCode, String output)
    {
        this.owner = shell;
        this.exitCode = exitCode;
        this.output = output;
    }

    boolean isSuccess()
    {
        return exitCode == 0;
    }

    final int exitCode;
    final String output;
}
