/*
 * Walks the app from its launcher the way a device would, both for other tests and to print each
 * screen. run first registers every manifest service and the StatFs sizes. It then builds each
 * started activity in turn, idles the main looper, and prints and screenshots the screen. It
 * follows getNextStartedActivity until nothing is left, a class is missing, or MAX_SCREENS is
 * reached. startNaviKing does the same registration and opens NaviKing directly. HostBinder puts
 * off creating a service until its binder is first used, then forwards every lookup and
 * transaction to the service's own binder.
 */
package com.tortafen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program the way Android does, under Robolectric: Robolectric creates the
 * Application named in the manifest; this starts the launcher activity the manifest names, lets
 * each service binding reach the service's own binder (as Android creates a bound service and
 * hands its onBind result to onServiceConnected), follows every activity the app starts, and
 * prints each screen's class and visible texts, with a screenshot under target/start-screens.
 *
 * Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Caps the walk, so an app that keeps starting screens in a loop still ends after twenty.
     */
    static final int MAX_SCREENS = 20;

    @Test
    public void start() throws Exception {
        // Asserts nothing; it fails only if building or showing a screen throws.
        run();
    }

    /**
     * The screens shown, in order, from the launcher to the last one the app started.
     */
    static List<Activity> run() throws Exception {
        // Robolectric has already created the manifest's Application before the test body runs, so
        // this reads it instead of making one.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Services and storage are registered before the launcher starts, so binds and StatFs
        // queries made during its onCreate already find them.
        registerServices(app);
        registerStorage();

        List<Activity> screens = new ArrayList<>();
        // If no launcher activity is found, next is null, the loop never runs, and an empty list
        // is returned.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null && screens.size() < MAX_SCREENS) {
            String className = next.getComponent().getClassName();
            Class<? extends Activity> screenClass;
            try {
                // Class.forName throws when the manifest names a class absent here, which ends the
                // walk. asSubclass throws ClassCastException for a class that is not an Activity,
                // and that exception is not caught.
                screenClass = Class.forName(className).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("started " + className + ": not in this build");
                break;
            }
            // Robolectric's setup runs create, start, postCreate, resume and visible, so the
            // screen has its views before show reads them.
            Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
            // Runs the messages already posted to the main looper, so work the screen queued
            // during start-up is done before the screen is printed and the next start is read.
            shadowOf(Looper.getMainLooper()).idle();
            show(screen, screens.size());
            screens.add(screen);
            // Each read takes one recorded start off the queue, so the next pass of the loop sees
            // the next one.
            next = shadowOf(app).getNextStartedActivity();
        }
        return screens;
    }

    /**
     * The program behind the licence check, as the start command reaches it: the services bound to
     * their own binders, and NaviKing (the screen after the declaration) started, which binds the
     * engine.
     */
    public static NaviKing startNaviKing() throws Exception {
        // Registered here too, because a test may call startNaviKing without going through run.
        registerServices(RuntimeEnvironment.getApplication());
        registerStorage();
        // Built without an intent. setup followed by idle lets the binds NaviKing makes while
        // starting reach HostBinder.
        NaviKing naviKing = Robolectric.buildActivity(NaviKing.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return naviKing;
    }

    /**
     * The device's storage as StatFs reports it: 32 GB, half of it free, in 4 KB blocks; the app's
     * external files folder lies on it, as on a device.
     */
    public static void registerStorage() {
        // The arguments are block count, free blocks and available blocks: 8388608 blocks of 4096
        // bytes make 32 GiB, and 4194304 is half of that.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8388608, 4194304, 4194304);
        // Registered separately because StatFs sizes are looked up by path, and
        // getExternalFilesDir returns a folder of its own.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(null), 8388608, 4194304, 4194304);
    }

    /**
     * What Android does on bindService: the service is created and its onBind result reaches
     * onServiceConnected of a bind to that service's own component. Here the service is created when the app first uses the binder.
     */
    public static void registerServices(Application app) throws Exception {
        // GET_SERVICES makes the package info carry the manifest's services; the field is null
        // when none are declared, which the next check handles.
        ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        if (services == null) {
            return;
        }
        for (ServiceInfo info : services) {
            ComponentName component = new ComponentName(info.packageName, info.name);
            Class<? extends Service> serviceClass;
            try {
                // A service that the manifest names but this build lacks is skipped with a printed
                // note, and the remaining services are still registered.
                serviceClass = Class.forName(info.name).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                System.out.println("service " + info.name + ": not in this build");
                continue;
            }
            Intent intent = new Intent().setComponent(component);
            // onServiceConnected receives the HostBinder, not the service's binder, and the
            // service is created only when the binder is first used.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component,
                    new HostBinder(serviceClass, intent));
        }
    }

    /**
     * Sits between a client and a service that is not created yet. It keeps the service class and
     * intent and builds the service the first time binder() runs. Both lookups and transactions go
     * through binder(), so a client gets the same service whether it asks for the local interface
     * or calls transact.
     */
    static class HostBinder extends Binder {
        final Class<? extends Service> serviceClass;
        final Intent intent;
        /**
         * Null until the service's onBind has returned a binder.
         */
        IBinder binder;

        HostBinder(Class<? extends Service> serviceClass, Intent intent) {
            this.serviceClass = serviceClass;
            this.intent = intent;
        }

        IBinder binder() {
            if (binder == null) {
                // create runs the service's onCreate before onBind is called, the order Android
                // keeps for a bound service.
                Service service = Robolectric.buildService(serviceClass, intent).create().get();
                binder = service.onBind(intent);
            }
            return binder;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            IBinder b = binder();
            return b != null ? b.queryLocalInterface(descriptor) : null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder b = binder();
            // Serves callers that transact directly; it returns false when onBind gave no binder.
            return b != null && b.transact(code, data, reply, flags);
        }
    }

    /**
     * Prints the screen's index and class and its visible texts, and saves a PNG named like
     * 00-OpeningActivity.png. It then does the same for the latest dialog when that dialog is
     * showing and belongs to this screen.
     */
    static void show(Activity screen, int index) throws Exception {
        String name = screen.getClass().getSimpleName();
        System.out.println("screen " + index + ": " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        for (String text : visibleTexts(decor)) {
            System.out.println("    " + text);
        }
        save(decor, String.format("%02d-%s.png", index, name));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking the owner keeps a dialog left over from an earlier screen from being printed
        // again with this one.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen) {
            View dialogView = dialog.getWindow().getDecorView();
            System.out.println("  dialog:");
            for (String text : visibleTexts(dialogView)) {
                System.out.println("    " + text);
            }
            save(dialogView, String.format("%02d-%s-dialog.png", index, name));
        }
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Texts are collected depth first in view-tree order, so they print from the top of the
        // tree down.
        collect(view, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and contents are collected.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    static void save(View view, String fileName) throws Exception {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out has zero size, and Bitmap.createBitmap throws for
        // that, so no screenshot is saved.
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing gives real pixels because the class asks Robolectric for NATIVE graphics.
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory; mkdirs does nothing when the folder
        // already exists.
        File dir = new File("target/start-screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // The quality argument is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("    (screenshot " + new File(dir, fileName).getPath() + ")");
    }
}
