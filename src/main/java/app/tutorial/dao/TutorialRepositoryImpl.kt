package app.tutorial.dao

import app.bluetooth.setup.ConnectionListener
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class TutorialRepositoryImpl(private val dao: ContactRepository) : TutorialRepository,
    ConnectionListener {
    override fun deleteAll(): Completable {
        // The delete runs on the io scheduler only once the returned Completable is subscribed.
        return Completable.fromAction { dao.deleteAll() }.subscribeOn(Schedulers.io())
    }
}
