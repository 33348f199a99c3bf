package server

import java.io.File
import org.junit.rules.ExternalResource
import org.junit.rules.TemporaryFolder
import org.junit.runner.Description
import org.junit.runners.model.Statement

/** For each test: the stand-in server over a copy of stubs/server/data, the app's hosts pointed at it. */
class StandInServerRule : ExternalResource() {
    private val temp = TemporaryFolder()
    lateinit var server: StandInServer

    /**
     * The temporary folder wraps this rule: it exists before before() runs and is deleted only
     * after after() has stopped the server.
     */
    override fun apply(base: Statement, description: Description): Statement =
        temp.apply(super.apply(base, description), description)

    override fun before() {
        val data = temp.newFolder("data")
        File("stubs/server/data").copyRecursively(data)
        server = StandInServer(data).start()
        server.hostProperties().forEach { (key, value) -> System.setProperty(key, value) }
    }

    override fun after() = server.stop()
}
