// Stand-in for a sound card (run and test class path only): a silent mixer whose Clip keeps time.
import java.lang.reflect.*;
import javax.sound.sampled.*;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixer extends MixerProvider implements InvocationHandler {
	static final Mixer.Info INFO = new Mixer.Info("Silent", "ElsaRex", "no sound card", "1") {};
	private LineListener listener;
	private Line self;
	private long frames, start, base;
	private float rate = 1;
	private boolean running;

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		return (Mixer) line(Mixer.class);
	}

	private static Line line(Class type) {
		SilentMixer h = new SilentMixer();
		return h.self = (Line) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, h);
	}

	/** Frames played; asked at or past the end, the clip stops and tells its listener. */
	private synchronized long position() {
		long now = base + (running ? (long) ((System.currentTimeMillis() - start) * rate / 1000) : 0);
		if (running && now >= frames) {
			running = false;
			listener.update(new LineEvent(self, LineEvent.Type.STOP, frames));
		}
		return Math.min(now, frames);
	}

	public synchronized Object invoke(Object p, Method m, Object[] a) {
		String n = m.getName();
		long v = 0;
		if (n.equals("getMixerInfo")) {
			return INFO;
		} else if (n.equals("isLineSupported")) {
			return ((Line.Info) a[0]).getLineClass() == Clip.class;
		} else if (n.equals("getLine")) {
			return line(Clip.class);
		} else if (n.equals("open") && a != null) {
			AudioInputStream in = (AudioInputStream) a[0];
			frames = in.getFrameLength();
			rate = in.getFormat().getFrameRate();
		} else if (n.equals("addLineListener")) {
			listener = (LineListener) a[0];
		} else if (n.equals("start") && !running) {
			start = System.currentTimeMillis();
			running = true;
		} else if (n.equals("stop")) {
			base = position();
			running = false;
		} else if (n.equals("setMicrosecondPosition")) {
			base = Math.min(frames, (long) ((Long) a[0] * rate / 1000000));
			start = System.currentTimeMillis();
		} else if (n.equals("getMicrosecondPosition")) {
			v = (long) (position() * 1000000 / rate);
		}
		Class r = m.getReturnType();
		// Every boolean method answers false, so isOpen and isRunning stay false even while the
		// clip plays, unlike a real Clip. Int and long methods answer 0, except
		// getMicrosecondPosition.
		return r == int.class ? (Object) (int) v : r == long.class ? (Object) v : r == boolean.class ? (Object) false : null;
	}
}
