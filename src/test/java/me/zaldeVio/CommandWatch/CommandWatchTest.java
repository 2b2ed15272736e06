/*
 * Drives the plug-in through the stub server by typing joins, commands and chat as console lines,
 * then checks what each player was sent. The stub prints every message sent to a player, so each
 * test captures standard output. Alice and Carl join as ops and so hold the permission, while Bob
 * does not.
 */
package me.zaldeVio.CommandWatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class CommandWatchTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void load() throws Exception {
		// These lists are static, so without clearing them, watchers and chat targets would carry
		// over from one test to the next.
		msgSend.msgList.clear();
		msgSend.cmdListRecipiants.clear();
		server = Server.load(new File("target/classes"));
		System.setOut(new PrintStream(out));
		run("join Alice op", "join Bob", "join Carl op");
	}

	/**
	 * The captured output is cleared first, so the result holds only what these lines printed.
	 */
	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString();
	}

	@Test
	public void relaysCommands() throws Exception {
		// Bob lacks the permission, so his /cw is expected not to make him a recipient, and Carl
		// never turned his own watch on.
		run("Alice /cw", "Bob /cw");
		String sent = run("Carl /spawn now");
		assertTrue(sent.contains("[to Alice] [CW] Carl : /spawn now"));
		assertFalse(sent.contains("[to Bob]"));
		assertFalse(sent.contains("[to Carl]"));
	}

	@Test
	public void switchesOwnWatch() throws Exception {
		assertTrue(run("Alice /cw").contains("[to Alice] CommandWatch : ON"));
		assertTrue(run("Alice /cw").contains("[to Alice] CommandWatch : OFF"));
		assertTrue(run("Alice /CommandWatch").contains("[to Alice] CommandWatch : ON"));
		assertTrue(run("Alice /cw off").contains("[to Alice] CommandWatch : OFF"));
		assertEquals("", run("Bob /spawn"));
		assertTrue(run("Alice /cw on").contains("[to Alice] CommandWatch : ON"));
		assertTrue(run("Bob /spawn").contains("[to Alice] [CW] Bob : /spawn"));
	}

	@Test
	public void switchesAnotherPlayersWatch() throws Exception {
		// The target "ca" is expected to resolve to Carl by the start of his name.
		assertTrue(run("Alice /cw on ca").contains("[to Alice] CommandWatch : You have turned  ON Carl's CommandWatch"));
		assertTrue(run("Bob /spawn").contains("[to Carl] [CW] Bob : /spawn"));
		run("Alice /cw on");
		assertTrue(run("Alice /cw off ca").contains("[to Alice] CommandWatch :  You have turned OFF Carl's CommandWatch"));
		// No player's name starts with "zed", so Carl's watch is expected to stay off.
		run("Alice /cw on zed");
		assertFalse(run("Bob /spawn").contains("[to Carl]"));
	}

	@Test
	public void tracksConversations() throws Exception {
		run("Alice /cw");
		assertEquals("", run("Bob hi"));
		// Each way of opening a private chat should make Bob's next plain chat reach Alice. A bare
		// /tell closes it for the /t forms, and a bare /msg closes it for the others.
		for (String start : new String[] { "/msg Alice", "/tell Alice", "/m Alice", "/t Alice", "/r" }) {
			run("Bob " + start);
			assertTrue(start, run("Bob hi").contains("[to Alice] [CW] Bob : hi"));
			run(start.startsWith("/t") ? "Bob /tell" : "Bob /msg");
			assertEquals(start, "", run("Bob hi"));
		}
		// Neither a /mail command nor a /r that carries a message is expected to open a tracked
		// chat.
		run("Bob /mail read");
		assertEquals("", run("Bob hi"));
		run("Bob /r hi");
		assertEquals("", run("Bob hi"));
	}

	@Test
	public void watchesChatByHand() throws Exception {
		run("Alice /cw", "Bob /cw");
		assertTrue(run("Alice /cw add ca").contains("[to Alice] CommandWatch : Alice added Carl"));
		String sent = run("Carl hi");
		assertTrue(sent.contains("[to Alice] [CW] Carl : hi"));
		assertFalse(sent.contains("[to Bob]"));
		assertTrue(run("Alice /cw kick ca").contains("[to Alice] CommandWatch : Alice kicked Carl"));
		assertEquals("", run("Carl hi"));
	}
}
