/*
 * Drives the process-wide DownloadTaskManager against a local socket that accepts connections and
 * never answers, so each started task stays in the downloading state. With three tasks held there,
 * the test checks the toast for a duplicate task and for a fourth one, and that a refused task is
 * not stored. It also checks that deleting a task frees a slot. The singleton is reset before each
 * test and the sockets are closed after it, so no task carries over.
 */
package com.cyberia.game;

import android.content.Context;
import android.os.Looper;

import com.cyberia.game.downmanager.DownloadState;
import com.cyberia.game.downmanager.DownloadTask;
import com.cyberia.game.downmanager.DownloadTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download manager refuses a task already running and a fourth task while three download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskManagerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /** A download host that takes connections and never answers, so tasks stay downloading. */
    private ServerSocket host;
    /**
     * Holds the accepted connections, kept open so the tasks stay waiting and closed in closeHost.
     * It is a copy-on-write list because the accept thread adds to it while the test thread
     * iterates.
     */
    private final List<Socket> held = new CopyOnWriteArrayList<>();

    @Before
    public void openHost() throws Exception {
        // Port 0 lets the system choose a free port. The socket is bound to loopback with a
        // backlog of 10.
        host = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            // The loop only ends when host.close makes accept throw.
            try {
                while (true) {
                    held.add(host.accept());
                }
            } catch (Exception closed) {
                // the test is over
            }
        });
        // A daemon thread, so a blocked accept cannot keep the test JVM running.
        accept.setDaemon(true);
        accept.start();
        // the manager is one per process: give this test's application its own
        Field instance = DownloadTaskManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance makes getInstance build a new manager for this test's
        // application.
        instance.set(null, null);
    }

    @After
    public void closeHost() throws Exception {
        // Closing the server socket first ends the accept loop. Closing the held sockets then ends
        // the tasks' reads.
        host.close();
        for (Socket s : held) {
            s.close();
        }
    }

    @Test
    public void aRunningTaskAndAFourthTaskAreRefused() throws Exception {
        DownloadTaskManager manager = DownloadTaskManager.getInstance(app);
        for (String id : new String[]{"101", "102", "201"}) {
            manager.startDownload(task(id));
            // Each task is waited on before the next one starts, so all three count as downloading
            // when the limit is tested.
            waitForDownloading(manager, id);
        }

        // A new task with an id that is already running is refused with a toast, and the count
        // stays at 3.
        manager.startDownload(task("101"));
        assertEquals("文件正在下载中，请勿重复下载...", ShadowToast.getTextOfLatestToast());
        assertEquals(3, manager.getDownloadingTask().size());

        manager.startDownload(task("202"));
        assertEquals("最多同时开启3个下载任务", ShadowToast.getTextOfLatestToast());
        assertNull("a refused task is not stored", manager.getDownloadTask("202"));
        // A fresh object with the same id and url is still found as running.
        assertTrue(manager.existRunningTask(task("101")));

        // Deleting one of the three frees a slot, so the id 202 that was refused before now
        // starts.
        manager.deleteDownloadTask(task("102"));
        manager.startDownload(task("202"));
        waitForDownloading(manager, "202");
    }

    @Test
    public void anHttpsLinkIsTaken() {
        // The host speaks no TLS, so this only checks that an https link passes the manager's
        // checks: no toast is shown and the same object is stored.
        DownloadTask secure = task("301");
        secure.setUrl("https://127.0.0.1:" + host.getLocalPort() + "/game/301.apk");
        DownloadTaskManager.getInstance(app).startDownload(secure);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(secure, DownloadTaskManager.getInstance(app).getDownloadTask("301"));
    }

    /**
     * The url points at the silent host. The file path ends in a slash because the file name is
     * set separately.
     */
    private DownloadTask task(String gameId) {
        DownloadTask task = new DownloadTask();
        task.setGameId(gameId);
        task.setUrl("http://127.0.0.1:" + host.getLocalPort() + "/game/" + gameId + ".apk");
        task.setFileName(gameId + ".apk");
        task.setFilePath(app.getCacheDir().getPath() + "/");
        return task;
    }

    /**
     * Polls for up to 10 s. Each round runs the main looper so work posted there can run, then
     * sleeps 20 ms so other threads can move on.
     */
    private static void waitForDownloading(DownloadTaskManager manager, String gameId) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (manager.getDownloadTask(gameId) == null || manager.getDownloadTask(gameId).getDownloadState() != DownloadState.DOWNLOADING) {
            assertTrue("task " + gameId + " never started downloading", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
