// Stand-in, not part of the MIDlet: a silent Java Sound output device for machines with no sound
// card. Its Clip plays no sound; its position runs in real time while started and it stops at the end.
import java.lang.reflect.*;
import java.util.Vector;
import javax.sound.sampled.*;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixer extends MixerProvider implements InvocationHandler, Runnable {
	static final Mixer.Info INFO = new Mixer.Info("Silent", "ElsaRex", "silent output", "1") {};
	private final Vector listeners = new Vector();
	private Object self;
	private long frames, start, base;
	private float rate;
	private boolean running;

	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info) {
		return (Mixer) proxy(Mixer.class);
	}

	private Object proxy(Class type) {
		SilentMixer handler = new SilentMixer();
		handler.self = Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
		return handler.self;
	}

	private synchronized long position() {
		long now = running ? base + (long) ((System.currentTimeMillis() - start) * rate / 1000) : base;
		if (now >= frames && running) {
			running = false;
			for (int i = 0; i < listeners.size(); i++)
				((LineListener) listeners.elementAt(i)).update(new LineEvent((Line) self, LineEvent.Type.STOP, frames));
		}
		return Math.min(now, frames);
	}

	public synchronized Object invoke(Object p, Method m, Object[] a) throws Throwable {
		String n = m.getName();
		if (n.equals("getMixerInfo")) return INFO;
		if (n.equals("isLineSupported")) return Boolean.valueOf(((Line.Info) a[0]).getLineClass() == Clip.class);
		if (n.equals("getLine")) return proxy(Clip.class);
		if (n.equals("getLineInfo")) return new Line.Info(Clip.class);
		if (n.equals("getSourceLineInfo") || n.equals("getTargetLineInfo")) return new Line.Info[0];
		if (n.equals("getSourceLines") || n.equals("getTargetLines")) return new Line[0];
		if (n.equals("getControls")) return new Control[0];
		if (n.equals("open") && a != null) {
			AudioInputStream in = (AudioInputStream) a[0];
			frames = in.getFrameLength();
			rate = in.getFormat().getFrameRate();
		} else if (n.equals("addLineListener")) listeners.addElement(a[0]);
		else if (n.equals("removeLineListener")) listeners.removeElement(a[0]);
		else if (n.equals("start") && !running) { start = System.currentTimeMillis(); running = true;
			Thread t = new Thread(this);
			t.setDaemon(true);
			t.start();
		}
		else if (n.equals("stop")) { base = position(); running = false; }
		else if (n.equals("setFramePosition") || n.equals("setMicrosecondPosition")) {
			long to = ((Number) a[0]).longValue();
			base = Math.min(frames, n.equals("setFramePosition") ? to : (long) (to * rate / 1000000));
			start = System.currentTimeMillis();
		}
		else if (n.equals("getFramePosition") || n.equals("getLongFramePosition")) return convert(position(), m);
		else if (n.equals("getMicrosecondPosition")) return Long.valueOf((long) (position() * 1000000 / rate));
		else if (n.equals("getFrameLength")) return convert(frames, m);
		else if (n.equals("getMicrosecondLength")) return Long.valueOf((long) (frames * 1000000 / rate));
		else if (n.equals("isRunning") || n.equals("isActive")) { position(); return Boolean.valueOf(running); }
		else if (n.equals("equals")) return Boolean.valueOf(p == a[0]);
		else if (n.equals("hashCode")) return Integer.valueOf(System.identityHashCode(p));
		else if (n.equals("toString")) return "SilentClip";
		return convert(0, m);
	}

	public void run() {
		try {
			while (running) {
				Thread.sleep(100);
				position();
			}
		} catch (InterruptedException e) {
		}
	}

	private static Object convert(long v, Method m) {
		Class r = m.getReturnType();
		if (r == int.class) return Integer.valueOf((int) v);
		if (r == long.class) return Long.valueOf(v);
		if (r == float.class) return Float.valueOf(v);
		if (r == boolean.class) return Boolean.FALSE;
		return null;
	}
}
