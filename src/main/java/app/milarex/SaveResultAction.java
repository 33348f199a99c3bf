/*
 * Coroutine step that receives a CaptureIntentResult, stores its file on the fragment, then
 * launches the fragment's image picker with its image list. invoke builds a fresh instance per
 * call through create, so each result gets its own action.
 */
package app.milarex;

import java.io.File;
import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import base.CaptureIntentResult;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Stores the received file on the fragment and launches the picker with the received images.
 */
public final class SaveResultAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object result;
  public final MilaRexFragment fragment;

  public SaveResultAction(MilaRexFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    SaveResultAction action = new SaveResultAction(fragment, completion);
    // The incoming value is kept here and read back as a CaptureIntentResult in invokeSuspend.
    action.result = value;
    return action;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((SaveResultAction)this.create((CaptureIntentResult)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    CaptureIntentResult captured = (CaptureIntentResult)this.result;
    List images = (List)captured.images;
    File file = (File)captured.file;
    // The file is stored before the launch, so the fragment already holds it when the picker
    // starts.
    fragment.cameraFile = file;
    fragment.pickImageLauncher.launch(images);
    return Unit.INSTANCE;
  }
}
