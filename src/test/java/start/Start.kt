package start

import org.junit.Test
import org.junit.runner.RunWith

/** The start command: runs the program from its launcher against the stand-in server and prints where it lands. */
@RunWith(StartRunner::class)
class Start {
    @Test
    fun start() {
        println(Program.launch(Program.launcherIntent()))
    }
}
