package web;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.web.WebView;

/** Starts the web stand-in for the tests, and reads what the programs made of its pages. */
public class Pages {

	public static void serve() throws Exception {
		WebStandIn.startIfNeeded(new File("stubs/web"));
	}

	public static String resultHtml() throws Exception {
		return new String(Files.readAllBytes(new File("result.html").toPath()));
	}

	/** The text of the page that the panel's WebView has loaded, once it has. */
	public static String webViewText(JFXPanel panel) throws Exception {
		// closing the window must not end JavaFX, which a later test's window needs again
		Platform.setImplicitExit(false);
		for (int tries = 0; tries < 100; tries++) {
			CompletableFuture<String> text = new CompletableFuture<>();
			Platform.runLater(() -> {
				WebView view = panel.getScene() == null ? null : (WebView) panel.getScene().getRoot();
				boolean loaded = view != null && view.getEngine().getLoadWorker().getState() == Worker.State.SUCCEEDED;
				text.complete(loaded ? (String) view.getEngine().executeScript("document.body.innerText") : null);
			});
			String s = text.get(10, TimeUnit.SECONDS);
			if (s != null) {
				return s;
			}
			Thread.sleep(200);
		}
		throw new AssertionError("the page did not load");
	}
}
