/*
 * Loops on a Glide engine object, removing items from its d member and passing each one to b until
 * its f member becomes true.
 */
package unnamed;

public final class EngineQueueRunner implements Runnable {

    public final com.bumptech.glide.load.engine.a engine;


    public EngineQueueRunner(com.bumptech.glide.load.engine.a engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        while (!engine.f) {
            try {
                engine.b((com.bumptech.glide.load.engine.a.b) engine.d.remove());
            } catch (InterruptedException unused) {
                // Restores the thread's interrupt flag instead of dropping it, and the loop goes
                // on until f is set.
                Thread.currentThread().interrupt();
            }
        }
    }
}
