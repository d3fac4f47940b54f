/*
 * Drives an Android app inside Robolectric as an interactive shell. run() prepares the media
 * provider and media shadows, resolves a VIEW or launcher intent, starts that activity, then reads
 * one command per stdin line. command() finds views by id name or text in the showing windows and
 * sends them clicks, touches, keys, menu taps, permission answers or results from outside the app.
 * After every command, settle() drains the main looper and turns the activities the app started or
 * finished into pushes and pops on a stack of activity controllers; printScreen() then prints each
 * showing window as an indented view tree. pendingOutside carries an outside request from settle()
 * to a later answer, and the kept data folders carry the app's state across runs.
 */
package com.dorritro.shell

import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.view.KeyEvent
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.robolectric.RuntimeEnvironment
import com.dorritro.stubs.MediaStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.file.Files
import java.time.Duration

/**
 * The start command's host: starts the app inside Robolectric as a phone does (the Application
 * from the manifest, then the launcher activity, or the activity that takes a VIEW intent), plays
 * the device's part (media store, media player, other apps' screens) and reads commands from stdin.
 * Run by ./run through JUnitCore; surefire does not pick it up (its name is not a test's).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppShell {

    /**
     * A getter, so each use reads the application Robolectric currently holds.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Back stack of launched activities, oldest first: start() pushes, pop() removes the last, and
     * an empty stack ends the command loop.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /**
     * The activity whose controller was pushed last, or null when the stack is empty.
     */
    private val top: Activity? get() = stack.lastOrNull()?.get()
    /**
     * The shell.shots property overrides the relative default, which also anchors the default data
     * folder.
     */
    private val shotDir = File(System.getProperty("shell.shots", "target/shell"))
    /**
     * Set by settle() when the app starts an activity outside its package, paired with the
     * activity that asked. answer() reads and clears it, and a newer outside request replaces an
     * unanswered one.
     */
    private var pendingOutside: Pair<Activity, Intent>? = null

    @Test
    fun run() {
        // An unset or empty MEDIA_DIR gives null, and then describeMedia() has no folder to walk.
        val media = System.getenv("MEDIA_DIR")?.takeIf { it.isNotEmpty() }?.let { File(it).absoluteFile }
        MediaStoreStandIn.mediaDir = media
        // The authority "media" is MediaStore's, so the app's MediaStore uris reach this provider.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // The decoder's part: every data source is a playable video of one minute.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Runs once before the app starts, so files already in the folder are described; the loop
        // calls it again before each command.
        describeMedia()
        // View animations run as on a phone: stepped by the frames that `wait` draws, ending with the view's onAnimationEnd.
        ShadowView.setUseRealViewAnimations(true)
        println("app ${app.javaClass.name}; MEDIA_DIR ${media ?: "(none)"}")
        // Runs before any activity starts, so the app's first database or preferences access goes
        // through the links and its permission checks see the kept grants.
        keepAppData()

        val uri = System.getProperty("shell.uri")?.takeIf { it.isNotEmpty() }
        val intent = if (uri != null) {
            val data = Uri.parse(uri)
            // The type comes from the uri's extension, e.g. a uri ending in .mp4 gives video/mp4;
            // an unknown extension gives null.
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri))
            Intent(Intent.ACTION_VIEW).apply {
                // Only file and content uris carry the type; other schemes, or an extension with
                // no known type, send the bare uri.
                if (type != null && (data.scheme == "file" || data.scheme == "content")) setDataAndType(data, type) else setData(data)
            }
        } else {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // Limiting the intent to the app's package keeps the query from matching other apps'
        // activities.
        intent.setPackage(app.packageName)
        // When several activities take the intent, the first match is used.
        var info = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()
        if (info == null && uri != null) {
            // No filter takes it: the sender names the launcher activity, as an app may.
            println("no filter takes $intent; sent to the launcher activity by name")
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            info = app.packageManager.queryIntentActivities(launcher, 0).firstOrNull()
        }
        // Neither the intent nor the launcher fallback resolved, so the shell returns without
        // reading stdin.
        if (info == null) {
            println("no activity takes $intent")
            return
        }
        // An explicit component makes start() launch this activity, even when the launcher
        // fallback chose it for a VIEW intent that its filters don't take.
        intent.setClassName(app, info.activityInfo.name)
        start(intent)
        settle()
        printScreen()

        // An app that ends its process (System.exit) ends the shell with it: say so first.
        val exitNotice = Thread { println("the app ended the process") }
        // The hook is removed after the loop, so a normal end does not print the notice.
        Runtime.getRuntime().addShutdownHook(exitNotice)
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            // End of input (null) ends the loop, as quit does.
            val line = input.readLine() ?: break
            val cmd = line.trim()
            if (cmd.isEmpty()) continue
            if (cmd == "quit") break
            // Runs before each command, so files added since the last command get metadata before
            // the app reads them.
            describeMedia()
            // A failing command prints its exception and stack trace, and the loop goes on;
            // settle() and the screen still run after it.
            try {
                command(cmd)
            } catch (e: Throwable) {
                println("error: $e")
                e.printStackTrace(System.out)
            }
            settle()
            // An empty stack means pop() removed the last activity, so there is no screen left to
            // print.
            if (stack.isEmpty()) {
                println("last activity finished")
                break
            }
            printScreen()
        }
        Runtime.getRuntime().removeShutdownHook(exitNotice)
        println("bye")
    }

    /**
     * Files already given metadata; add() returns false for a repeat, so each file is registered
     * once per run.
     */
    private val described = HashSet<File>()

    /**
     * What the metadata retriever reads of each file under MEDIA_DIR (by path or by its media-store
     * uri), files put there while the app runs included: one minute of 1280x720.
     */
    private fun describeMedia() {
        // walkTopDown visits the whole tree, so files in subfolders are described too.
        MediaStoreStandIn.mediaDir?.walkTopDown()?.filter { it.isFile && described.add(it) }?.forEach { file ->
            val row = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStoreStandIn.idOf(file))
            for (source in listOf(file.absolutePath, row.toString())) {
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
                ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
            }
        }
    }

    private fun command(line: String) {
        // Only the first space splits the line: "type title Hello world" gives the command "type"
        // and the argument "title Hello world".
        val parts = line.split(" ", limit = 2)
        val arg = parts.getOrElse(1) { "" }
        when (parts[0]) {
            "tree" -> Unit
            "click" -> println(if (find(arg)?.let { click(it) } == true) "clicked $arg" else "not found: $arg")
            "longclick" -> println(if (find(arg)?.let { clickable(it).performLongClick() } == true) "long-clicked $arg" else "not found: $arg")
            "type" -> {
                // The id is the first word and the rest, spaces kept, is the text; "type title"
                // with no text clears the view.
                val (id, text) = arg.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                val view = find(id) as? TextView
                if (view == null) println("not found: $id") else view.text = text
            }
            "menu" -> println(if (menu(arg)) "menu $arg" else "no menu item $arg")
            "swipe" -> {
                // The numbers are the drag distance in pixels: "swipe pager -500 0" drags 500 px
                // left from the view's centre. A missing or non-numeric value throws, and the loop
                // prints the error.
                val p = arg.split(" ")
                val view = find(p[0])
                if (view == null) println("not found: ${p[0]}") else swipe(view, p[1].toFloat(), p[2].toFloat())
            }
            "pinch" -> {
                // "pinch image 2" spreads two fingers to twice their starting distance; see
                // pinch().
                val p = arg.split(" ")
                val view = find(p[0])
                if (view == null) println("not found: ${p[0]}") else pinch(view, p[1].toFloat())
            }
            "key" -> key(KeyEvent.keyCodeFromString(arg))
            "allow", "deny" -> permission(parts[0] == "allow")
            "answer" -> answer(arg)
            "wait" -> {
                // The wait is cut into steps of at most 100 ms: wait 250 advances the clock by
                // 100, 100 and 50 ms and draws a frame after each step. A non-numeric argument
                // throws before any step.
                var left = arg.toLong()
                while (left > 0) {
                    val step = minOf(left, 100)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
                    // A short real sleep, so background threads can post their results before the
                    // next step.
                    Thread.sleep(5)
                    left -= step
                    frame()
                }
            }
            "shot" -> shot(arg.ifEmpty { "shot" })
            "back" -> key(KeyEvent.KEYCODE_BACK)
            else -> println("unknown command: $line")
        }
    }

    /** Where the app's data stays between starts (default: `data` beside the screenshots; delete it for a fresh install). */
    private val keep = File(System.getProperty("shell.data") ?: File(shotDir, "data").path).absoluteFile
    /**
     * Permissions granted through allow are appended here, one per line; keepAppData() grants them
     * again at the next start.
     */
    private val keptGrants = File(keep, "granted")

    /**
     * The phone keeps the app's data between starts: its databases and preferences folders link to
     * fixed ones under [keep], and the permissions once granted stay granted.
     */
    private fun keepAppData() {
        // Blank lines are skipped; a permission granted more than once appears more than once and
        // is simply granted again.
        if (keptGrants.exists()) shadowOf(app).grantPermissions(*keptGrants.readLines().filter { it.isNotBlank() }.toTypedArray())
        for (name in listOf("databases", "shared_prefs")) {
            // The fixed folder is created first, so the link has a target.
            val fixed = File(keep, name).apply { mkdirs() }
            // The app's own folder is removed because createSymbolicLink fails when the path
            // already exists.
            val dir = File(app.dataDir, name).apply { deleteRecursively() }
            Files.createSymbolicLink(dir.toPath(), fixed.toPath())
        }
    }

    /**
     * Hidden framework fields, read through reflection, let frame() set the drawing time that a
     * real frame would set.
     */
    private val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }
    private val drawingTime = Class.forName("android.view.View\$AttachInfo").getDeclaredField("mDrawingTime").apply { isAccessible = true }

    /**
     * Draws the windows once, as the phone's next frame: scrolls that run on draws (a drawer opening)
     * move on, and view animations step to the clock's time (as the phone's frame time) and end.
     */
    private fun frame() {
        // The first window's size sets the canvas; when no window is showing, nothing is drawn.
        val root = windows().firstOrNull() ?: return
        // createBitmap rejects zero sizes, so a window that has not been laid out still gets a 1x1
        // bitmap.
        val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        windows().forEach { window ->
            attachInfo.get(window)?.let { drawingTime.setLong(it, SystemClock.uptimeMillis()) }
            window.draw(canvas)
        }
        // Idling after the draw runs the work the draw posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper and lets background work land, then follows started and finished activities. */
    private fun settle() {
        // 40 rounds of idling with 10 ms real sleeps, about 400 ms of wall time, before activities
        // are looked at.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Repeats until a pass neither starts nor pops an activity, since a started screen may
        // start another at once and a finished one may uncover another that finishes.
        var changed = true
        while (changed) {
            changed = false
            // nextStartedActivity hands out recorded starts one at a time, so each pass handles
            // one.
            val started = shadowOf(app).nextStartedActivity
            if (started != null) {
                val resolved = app.packageManager.resolveActivity(started, 0)
                // A permission request is only announced here; allow or deny answers it later.
                if (started.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                    println("asks for permissions (answer with `allow` or `deny`)")
                } else if (resolved != null && resolved.activityInfo.packageName == app.packageName) {
                    start(started)
                } else {
                    // With an empty stack the request is printed, but nothing is kept for answer.
                    top?.let { pendingOutside = it to started }
                    println("asked outside the app: ${started.action ?: started.component} (answer with `answer`)")
                }
                changed = true
            }
            val current = stack.lastOrNull()
            // Only the top activity is checked; a finished activity lower down is popped once it
            // becomes the top.
            if (current != null && (current.get().isFinishing || current.get().isDestroyed)) {
                pop()
                changed = true
            }
            // Idling after each pass runs the callbacks from a start or pop before the next check.
            repeat(10) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
    }

    private fun start(intent: Intent) {
        // The class comes from resolving the intent; an unresolved intent falls back to its
        // explicit component, and one with neither throws NullPointerException.
        val cls = Class.forName(app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name ?: intent.component!!.className)
        // The screen below is paused and stopped, as a covered screen is, unless it is already
        // finishing and pop() will take it down.
        stack.lastOrNull()?.let { if (!it.get().isFinishing) it.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
        stack.add(controller)
        println("started ${cls.simpleName}")
    }

    private fun pop() {
        // Callers pop only with a non-empty stack; on an empty stack removeAt throws.
        val done = stack.removeAt(stack.size - 1)
        val finished = done.get()
        val shadow = shadowOf(finished)
        done.pause().stop().destroy()
        // After the last activity, nothing is resumed; the command loop sees the empty stack and
        // ends.
        val below = stack.lastOrNull() ?: return
        // The result goes below when the finished activity had a caller, set a result intent, or
        // set a code other than RESULT_CANCELED.
        if (finished.callingActivity != null || shadow.resultIntent != null || shadow.resultCode != Activity.RESULT_CANCELED) {
            // A result code alone (setResult(RESULT_OK)) is answered too, when the screen below asked for one.
            runCatching { shadowOf(below.get()).receiveResult(finished.intent, shadow.resultCode, shadow.resultIntent) }
                .onFailure { if (it.message?.startsWith("No intent matches") != true) throw it }
        }
        // restart() and then resume() bring the lower screen back, as returning to it does.
        below.restart().resume()
        println("back to ${below.get().javaClass.simpleName}")
    }

    /** The root views of every window showing: the activities, dialogs, popups and added views. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        // WindowManagerGlobal is hidden framework API; its mViews list holds the root of each
        // added window, in the order the windows were added.
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = (field.get(instance) as List<View>).toList()
        val activityViews = stack.map { it.get().window.decorView }
        val topView = top?.window?.decorView
        // Decor views of covered activities are dropped, so only the top activity's screen and
        // windows that are not activity decors, such as dialogs and popups, remain.
        return views.filter { it.isShown && (it !in activityViews || it === topView) }
    }

    private fun printScreen() {
        for (root in windows()) print(root, 0)
        // Prints an empty text when no toast has been shown.
        println("toast: ${ShadowToast.getTextOfLatestToast() ?: ""}")
    }

    /**
     * A hidden view and its whole subtree are skipped. A TextView with text shows it in quotes,
     * and otherwise a content description shows in brackets, e.g. `Button #save "Save" disabled`.
     */
    private fun print(view: View, depth: Int) {
        if (!view.isShown) return
        val sb = StringBuilder("  ".repeat(depth)).append(view.javaClass.simpleName)
        idName(view)?.let { sb.append(" #").append(it) }
        if (view is TextView && view.text.isNotEmpty()) sb.append(" \"").append(view.text).append('"')
        else view.contentDescription?.let { sb.append(" [").append(it).append(']') }
        if (view is android.widget.Checkable && view.isChecked) sb.append(" checked")
        if (!view.isEnabled) sb.append(" disabled")
        println(sb)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    /**
     * Non-positive ids are never looked up; an id missing from the resources throws, which gives
     * null.
     */
    private fun idName(view: View): String? =
        if (view.id == View.NO_ID || view.id <= 0) null
        else runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()

    /** The view with that id name, or else with that text, in the windows showing (topmost first); `key#N` is the Nth such view. */
    private fun find(key: String): View? {
        // With key#N, every showing match by id name or exact text is collected, topmost window
        // first and in tree order within a window; item#2 is the second match, and 0 or an N past
        // the count gives null. Content descriptions are not matched here.
        Regex("(.+)#(\\d+)").matchEntire(key)?.let { m ->
            val found = ArrayList<View>()
            fun collect(v: View) {
                if (!v.isShown) return
                if (idName(v) == m.groupValues[1] || (v is TextView && v.text.toString() == m.groupValues[1])) found.add(v)
                if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            // windows() lists the last added window last, so reversing searches the topmost window
            // first.
            windows().reversed().forEach { collect(it) }
            return found.getOrNull(m.groupValues[2].toInt() - 1)
        }
        // Id names are tried in every window before any text, so an id match in a lower window
        // wins over a text match in the top one.
        for (root in windows().reversed()) {
            findIn(root, key, true)?.let { return it }
        }
        for (root in windows().reversed()) {
            findIn(root, key, false)?.let { return it }
        }
        return null
    }

    private fun findIn(view: View, key: String, byId: Boolean): View? {
        if (!view.isShown) return null
        if (byId && idName(view) == key) return view
        // Text must match exactly; a content description is checked in the same pass, and the
        // first hit in tree order wins.
        if (!byId && view is TextView && view.text.toString() == key) return view
        if (!byId && view.contentDescription?.toString() == key) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findIn(view.getChildAt(i), key, byId)?.let { return it }
        return null
    }

    /** Clicks the view; a row of a list (a dialog's choices) is clicked through its list, as a tap does. */
    private fun click(view: View): Boolean {
        var v: View? = view
        // Walks up to the first clickable ancestor; if a list is met first, the row's item click
        // runs at the row's position and its result is returned.
        while (v != null && !v.isClickable) {
            val list = v.parent as? AdapterView<*>
            if (list != null) {
                val position = list.getPositionForView(v)
                return list.performItemClick(v, position, list.getItemIdAtPosition(position))
            }
            v = v.parent as? View
        }
        // A clickable view without a listener takes the click too (a radio button checks itself).
        return clickable(view).let { it.performClick() || it.isClickable }
    }

    /**
     * The nearest view, the view itself included, that takes clicks or long clicks; if none does,
     * the view itself is returned.
     */
    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null) {
            if (v.isClickable || v.isLongClickable) return v
            v = v.parent as? View
        }
        return view
    }

    /**
     * Toolbars in the top activity's window are searched first, by item entry name or title,
     * submenus included. Failing those, the key is read as an id name and clicked through the
     * activity's options menu.
     */
    private fun menu(key: String): Boolean {
        val activity = top ?: return false
        val toolbars = ArrayList<Toolbar>()
        fun collect(v: View) {
            if (v is Toolbar) toolbars.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(activity.window.decorView)
        for (toolbar in toolbars) {
            val item = findItem(toolbar.menu, key) ?: continue
            // A tap dispatches the item once (to the toolbar's listener or the activity), whatever it returns.
            toolbar.menu.performIdentifierAction(item.itemId, 0)
            return true
        }
        // getIdentifier gives 0 for an unknown name, and then the menu is not tried.
        val id = activity.resources.getIdentifier(key, "id", activity.packageName)
        return id != 0 && shadowOf(activity).clickMenuItem(id)
    }

    private fun findItem(menu: Menu, key: String): android.view.MenuItem? {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // top is non-null here because menu() returned early without it; an item whose id has
            // no entry name matches only by title.
            val name = runCatching { top!!.resources.getResourceEntryName(item.itemId) }.getOrNull()
            if (name == key || item.title?.toString() == key) return item
            item.subMenu?.let { sub -> findItem(sub, key)?.let { return it } }
        }
        return null
    }

    private fun swipe(view: View, dx: Float, dy: Float) {
        val loc = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = loc[0] + view.width / 2f
        val y = loc[1] + view.height / 2f
        val root = view.rootView
        // Raw coordinates are the screen's; the window (an overlay may sit anywhere) gets its own.
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, ex: Float, ey: Float, at: Long) {
            val event = MotionEvent.obtain(t, at, action, ex, ey, 0)
            event.offsetLocation(-origin[0].toFloat(), -origin[1].toFloat())
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, x, y, t)
        // Ten moves 16 ms apart go from the centre to centre plus (dx, dy); dx = -500 puts them at
        // -50, -100 … -500 px, and the up comes at 176 ms.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, t + i * 16L)
        send(MotionEvent.ACTION_UP, x + dx, y + dy, t + 176)
    }

    /** Two fingers on the view's centre move apart (scale > 1) or together until their distance is scale times the first. */
    private fun pinch(view: View, scale: Float) {
        val loc = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = loc[0] + view.width / 2f
        val y = loc[1] + view.height / 2f
        // The fingers start a quarter of the view's width apart, but at least 100 px: a 1080 px
        // view gives 270 px, and scale 2 ends them 540 px apart.
        val start = maxOf(view.width / 4f, 100f)
        val root = view.rootView
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        val t = SystemClock.uptimeMillis()
        val props = Array(2) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun send(action: Int, count: Int, half: Float, at: Long) {
            // Pointer 0 is half the distance left of the centre and pointer 1 half to the right,
            // both on the centre line.
            val coords = Array(count) { i -> MotionEvent.PointerCoords().apply { this.x = if (i == 0) x - half else x + half; this.y = y; pressure = 1f; size = 1f } }
            val event = MotionEvent.obtain(t, at, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
            event.offsetLocation(-origin[0].toFloat(), -origin[1].toFloat())
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        // Index 1 in the action's pointer-index bits says the second pointer went down.
        val second = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        send(MotionEvent.ACTION_DOWN, 1, start / 2, t)
        send(second, 2, start / 2, t + 10)
        // The distance grows linearly from start to start * scale over ten moves; with start 270
        // and scale 2, move 5 has a distance of 405 and each finger is 202.5 px from the centre.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, 2, (start + (start * scale - start) * i / 10) / 2, t + 10 + i * 16L)
        // The second finger lifts first, and then a one-pointer up ends the gesture.
        send(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, start * scale / 2, t + 190)
        send(MotionEvent.ACTION_UP, 1, start * scale / 2, t + 200)
    }

    private fun key(code: Int) {
        val roots = windows()
        val activity = top ?: return
        // The last window is the topmost; if it is not the top activity's decor (a dialog or
        // popup), the key goes to that window. Otherwise it goes through the activity, so the
        // activity's key handling runs.
        val window = roots.lastOrNull()
        if (window != null && window !== activity.window.decorView) {
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        } else {
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
    }

    /** Answers the pending runtime-permission request; allow also lets the app draw over other apps. */
    private fun permission(granted: Boolean) {
        val activity = top ?: return
        // Allow sets the overlay permission even when no runtime request is pending.
        if (granted) ShadowSettings.setCanDrawOverlays(true)
        val request = shadowOf(activity).lastRequestedPermission
        if (request == null) {
            println("no permission request pending")
            return
        }
        val perms = request.requestedPermissions
        if (granted) shadowOf(app).grantPermissions(*perms) else shadowOf(app).denyPermissions(*perms)
        if (granted) keptGrants.apply { parentFile.mkdirs() }.appendText(perms.joinToString("\n", postfix = "\n"))
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, one per requested
        // permission.
        val result = IntArray(perms.size) { if (granted) 0 else -1 }
        // The activity's callback is called directly, with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, perms, result)
        println((if (granted) "granted " else "denied ") + perms.joinToString())
    }

    /** The result of an activity outside the app: a picked uri, ok or cancel. */
    private fun answer(arg: String) {
        val (activity, intent) = pendingOutside ?: run {
            println("nothing asked outside the app")
            return
        }
        // Cleared before answering, so a failing answer is not tried again on the same request.
        pendingOutside = null
        if (intent.action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION && arg == "ok") ShadowSettings.setCanDrawOverlays(true)
        // A screen started through startIntentSenderForResult answers onActivityResult under that request's code.
        val sent = shadowOf(activity).lastIntentSenderRequest
        val sentIntent = (sent?.intentSender as? RoboIntentSender)?.pendingIntent?.let { shadowOf(it).savedIntent }
        // filterEquals compares action, data, type, class, package and categories, which ties the
        // outside screen to that intent sender.
        if (sent != null && sentIntent?.filterEquals(intent) == true) {
            if (arg == "cancel") shadowOf(activity).callOnActivityResult(sent.requestCode, Activity.RESULT_CANCELED, null)
            else shadowOf(activity).callOnActivityResult(sent.requestCode, Activity.RESULT_OK, Intent())
            return
        }
        when (arg) {
            "cancel" -> shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
            "ok" -> shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent())
            else -> shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().setData(Uri.parse(arg)))
        }
    }

    private fun shot(name: String) {
        // The first window sets the picture's size; each window is drawn at its screen position
        // over the earlier ones, so dialogs land on top.
        val root = windows().firstOrNull() ?: return
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        for (w in windows()) {
            // A new canvas for each window, so each translation starts from the origin.
            val canvas = Canvas(bitmap)
            val loc = IntArray(2).also { w.getLocationOnScreen(it) }
            canvas.translate(loc[0].toFloat(), loc[1].toFloat())
            w.draw(canvas)
        }
        shotDir.mkdirs()
        val file = File(shotDir, "$name.png")
        // PNG is lossless, so the quality of 100 is ignored; an existing file with the same name
        // is overwritten.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${file.path}")
    }
}
