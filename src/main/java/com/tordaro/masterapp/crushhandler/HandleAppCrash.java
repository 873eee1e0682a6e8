/*
 * Replaces the process-wide default handler for uncaught exceptions. On a crash it prints the
 * stack trace, opens the given activity with the trace in the "stackTrace" extra, then kills the
 * process.
 */
package com.tordaro.masterapp.crushhandler;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class HandleAppCrash implements Thread.UncaughtExceptionHandler{

  private final Context myContext;
  Class<?> intentClass;

  public HandleAppCrash(Context context, Class<?> c) {
    myContext = context;
    this.intentClass = c;
  }

  /**
   * Each call replaces any default handler set before, without chaining to it.
   */
  public static void deploy(Context context, Class<?> c){
    Thread.setDefaultUncaughtExceptionHandler(new HandleAppCrash(context, c));
  }

  @Override
  public void uncaughtException(Thread thread, Throwable exception)
  {
    final Writer result = new StringWriter();
    final PrintWriter printWriter = new PrintWriter(result);
    exception.printStackTrace(printWriter);
    System.err.println(result);

    Intent intent = new Intent(myContext, intentClass);
    // The key must match the one CrashReportActivity reads, and the activity is requested before
    // the process is killed.
    intent.putExtra("stackTrace", result.toString());
    myContext.startActivity(intent);

    Process.killProcess(Process.myPid());
    System.exit(10);
  }
}
