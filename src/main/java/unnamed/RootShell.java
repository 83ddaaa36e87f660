/*
 * Runs shell commands through two long-lived processes, a su shell and a plain sh shell, each
 * started on first use and kept open between calls. Each batch of commands ends with an echo of a
 * marker and the last exit status; readResult reads up to that marker to get both the output text
 * and the exit code. The single INSTANCE serializes runs through synchronized methods, caches the
 * root check, and parses ps output into a map of package name to RunningApp.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class RootShell
{

    private RootShell()
    {
    }

    private void writeRootCommand(String commands[])
        throws IOException
    {
        if(rootProcess == null)
        {
            // stderr is merged into stdout, so error text ends up in the captured output instead
            // of in a separate stream that is never read.
            rootProcess = new ProcessBuilder("su").redirectErrorStream(true).start();
            rootWriter = new BufferedWriter(new OutputStreamWriter(rootProcess.getOutputStream(), "UTF-8"));
            rootReader = new BufferedReader(new InputStreamReader(rootProcess.getInputStream(), "UTF-8"));
        }
        for(String command : commands)
            rootWriter.write(command + "\n");

        // $? here is the status of the last command in the batch, so a failure earlier in a
        // multi-command batch is not reflected in it.
        rootWriter.write("echo -=EoF=- $?\n");
        rootWriter.flush();
    }

    private void writeShCommand(String commands[])
        throws IOException
    {
        if(shProcess == null)
        {
            shProcess = new ProcessBuilder("sh").redirectErrorStream(true).start();
            shWriter = new BufferedWriter(new OutputStreamWriter(shProcess.getOutputStream(), "UTF-8"));
            shReader = new BufferedReader(new InputStreamReader(shProcess.getInputStream(), "UTF-8"));
        }
        for(String command : commands)
            shWriter.write(command + "\n");

        shWriter.write("echo -=EoF=- $?\n");
        shWriter.flush();
    }

    private boolean runForSuccess(String commands[])
    {
        return runRootCommand(commands).isSuccess();
    }

    private synchronized ShellResult runRootCommand(String commands[])
    {
        StringBuilder stringBuilder = new StringBuilder();
        // -1 is kept if writing or reading fails or the shell ends before the marker, and
        // isSuccess then reports false.
        int resultCode = -1;

        try {
            writeRootCommand(commands);
            resultCode = readResult(rootReader, stringBuilder);
        } catch (Exception e) {
            Log.e("com.rhmsoft.task", "runWaitForWithResult " + e);
            // A dead or broken su shell is dropped, so the next command starts a new one.
            closeRootProcess();
        }
        return new ShellResult(this, resultCode, stringBuilder.toString());
    }

    private synchronized ShellResult runShCommand(String commands[])
    {
        StringBuilder stringbuilder = new StringBuilder();
        int resultCode = -1;
        try
        {
            writeShCommand(commands);
            resultCode = readResult(shReader, stringbuilder);
        }
        catch(Exception exception)
        {
            Log.e("com.rhmsoft.task", "runWaitForWithResult " + exception);
            if(shProcess != null)
                shProcess.destroy();
            shProcess = null;
        }
        return new ShellResult(this, resultCode, stringbuilder.toString());
    }

    public synchronized boolean isRooted()
    {
        if(isRootCache == null)
        {
            // The id output is split on spaces, and any token containing uid=0 marks root, e.g.
            // "uid=0(root) gid=0(root)" gives true; output from a failed su contains no such
            // token.
            String idOutput = runRootCommand(new String[] {"id"}).output;
            Set<String> tokens = new HashSet<>(Arrays.asList(idOutput.split(" ")));
            // The result is cached after the first call, whether true or false, for the life of
            // the instance.
            isRootCache = false;
            for(String token : tokens)
            {
                if(!token.toLowerCase(Locale.ENGLISH).contains("uid=0"))
                    continue;
                isRootCache = true;
                break;
            }

            // A su process that did not give root is closed so it does not linger; a root shell
            // stays open for reuse.
            if(!isRootCache)
                closeRootProcess();
        }
        return isRootCache;
    }

    public boolean forceStop(String packageName)
    {
        return runForSuccess(new String[] {"am force-stop " + packageName});
    }

    public boolean killProcess(int pid)
    {
        return runForSuccess(new String[] {"kill " + pid});
    }

    Map listProcesses(Context context)
    {
        Map map = new HashMap();
        boolean rooted = false;
        // ps runs as root only when the force_close preference is on and isRooted passes;
        // otherwise the plain sh shell is used.
        if(context != null && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("force_close", false))
            rooted = isRooted();

        ShellResult result;
        if(rooted)
            result = runRootCommand(new String[] {"ps"});
        else
            result = runShCommand(new String[] {"ps"});

        String[] lines = result.output.split("\n");

        for(int i = 0; i < lines.length; i++) {
            String line = lines[i];
            // Runs of spaces are collapsed so the columns split cleanly; the last column is taken
            // as the process name and the second as the pid.
            String columns[] = line.trim().replaceAll(" +", " ").split(" ");
            if(columns.length > 2) {
                try {
                    String packageName = columns[columns.length - 1];
                    // Names with a slash, a leading dot or no dot are skipped, e.g.
                    // "/system/bin/sh" is ignored, while "com.example.app:remote" is trimmed to
                    // "com.example.app".
                    if(!packageName.contains("/") && !packageName.startsWith(".") && packageName.contains(".")) {
                        int colonIndex = packageName.indexOf(":");
                        if(colonIndex > 0)
                            packageName = packageName.substring(0, colonIndex);

                        RunningApp runningApp = (RunningApp)map.get(packageName);
                        if(runningApp == null) {
                            runningApp = new RunningApp(packageName);
                            map.put(packageName, runningApp);
                        }

                        String pid = columns[1];
                        // A PID header value is not added as a pid, and a row whose pid fails to
                        // parse is dropped by the catch, though its app entry is already in the
                        // map.
                        if(!"PID".equalsIgnoreCase(pid))
                            runningApp.addPid(Integer.parseInt(pid));
                    }
                } catch (Exception e) { }
            }
        }
        return map;
    }

    private static int readResult(BufferedReader bufferedReader, StringBuilder stringbuilder)
        throws IOException
    {
        // Every line after the first is preceded by a newline, including the marker line; e.g.
        // output "a" followed by "-=EoF=- 0" yields the text "a\n" and the code 0.
        boolean first = true;
        String line;
        int index;
        for(;;)
        {
            line = bufferedReader.readLine();

            // End of stream before the marker means the shell has ended; -1 is returned and the
            // partial output is kept.
            if(line == null)
                return -1;
            if(first) {
                first = false;
            } else {
                stringbuilder.append("\n");
            }
            index = line.indexOf(EOF);
            if(index >= 0)
                break;
            stringbuilder.append(line);
        }

        // If the last output had no trailing newline, the marker shares its line, e.g. "abc-=EoF=-
        // 1", and the text before the marker is kept.
        if(index > 0)
            stringbuilder.append(line.substring(0, index));
        int resultCode = -1;
        try
        {
            // The text after the marker is the echoed $? value; anything that is not a number
            // leaves the code at -1.
            resultCode = Integer.parseInt(line.substring(index + EOF.length()).trim());
        }
        catch(NumberFormatException numberformatexception) { }
        return resultCode;
    }

    private void closeRootProcess()
    {
        UiUtils.closeQuietly(rootWriter);
        UiUtils.closeQuietly(rootReader);
        if(rootProcess != null)
        {
            try
            {
                rootProcess.destroy();
            }
            catch(Throwable throwable) { }
            rootProcess = null;
        }
    }

    public static RootShell INSTANCE = new RootShell();
    private static final String EOF = "-=EoF=-";
    private BufferedWriter shWriter;
    private BufferedReader shReader;
    private Process shProcess;
    private BufferedWriter rootWriter;
    private BufferedReader rootReader;
    private Process rootProcess;
    private Boolean isRootCache;

}
