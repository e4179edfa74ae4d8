/*
 * Tests the LocationWarps commands and the box warp end to end by driving a StandInServer with the
 * op player Steve and reading back whatever players are sent, which StandInPlayer prints to
 * System.out. start redirects System.out into a buffer before restart builds the server, and stop
 * puts the console back. type clears the buffer before each command, so it returns only that
 * command's replies, and move returns where Steve ends up after the server fires the move event.
 */
package me.MileDor.LocationWarps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInPlayer;
import standin.StandInServer;

//Main as the stand-in server loads it from plugin.yml, with the op player Steve
public class MainTest{
	/**
	 * Each test gets an empty folder that is deleted afterwards, so a config.yml saved by one test
	 * never reaches another.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Kept so stop can restore the real console after each test.
	 */
	PrintStream console = System.out;
	StandInServer server;
	StandInPlayer steve;
	
	@Before
	public void start() throws Exception{
		// Autoflush makes each println land in the buffer at once, ready for out.toString in type.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		restart();
	}
	
	@After
	public void stop(){
		System.setOut(console);
	}
	
	void restart() throws Exception{
		// A new server loads and enables the plugin again over the same folder, so warps saved to
		// config.yml survive; reloadAndRestartKeepThem depends on that.
		server = new StandInServer(folder.getRoot(), "world", "nether");
		steve = new StandInPlayer("Steve", true, at(0, 64, 0));
	}
	
	Location at(double x, double y, double z){
		return new Location(server.getWorld("world"), x, y, z);
	}
	
	//What the sender is sent for a typed line
	String type(CommandSender sender, String line) throws Exception{
		out.reset();
		server.dispatchCommand(sender, line);
		return out.toString("UTF-8");
	}
	
	//Where Steve stands after walking to a location
	String move(Location to) throws Exception{
		// The server moves Steve first, so Steve stays at the target unless a listener teleports
		// him.
		server.move(steve, to);
		Location l = steve.getLocation();
		return l.getWorld().getName() + " " + l.getX() + " " + l.getY() + " " + l.getZ() + " " + l.getYaw() + " " + l.getPitch();
	}
	
	//The box from (0 64 0) to (3 66 -2), the warp spawn at (100.5 70 -20.5) facing yaw 90, pitch 10, and the location warp b to it
	void createBox() throws Exception{
		type(steve, "lw pos1");
		// Corners are stored as blocks: floor(3.7)=3 and floor(-1.5)=-2 give corner 2 at (3 66
		// -2).
		steve.teleport(at(3.7, 66, -1.5));
		type(steve, "lw pos2");
		steve.teleport(new Location(server.getWorld("world"), 100.5, 70, -20.5, 90, 10));
		type(steve, "lw create Warp spawn");
		assertEquals("[Steve] b has been created to teleport the player to the warp spawn!\n", type(steve, "lw create LocationWarp b spawn"));
	}
	
	@Test
	public void helpPage() throws Exception{
		assertTrue(type(steve, "lw").contains("/lw create Warp [Warp Name] - creates a warp at your position\n"));
		assertTrue(type(steve, "lw help").contains("Location Warps - A Plugin by ExampleDev"));
	}
	
	@Test
	public void labelsLocationWarpAndLocWarp() throws Exception{
		assertTrue(type(steve, "LocationWarp help").contains("/lw reload - reloads all location warps"));
		assertTrue(type(steve, "locwarp help").contains("/lw reload - reloads all location warps"));
	}
	
	@Test
	public void createListAndInfo() throws Exception{
		assertEquals("[Steve] home has been created to teleport player to your location!\n", type(steve, "lw create Warp home"));
		createBox();
		type(steve, "lw create LocationWarp a home");
		assertEquals("[Steve] Warps: home, spawn, \n", type(steve, "lw list Warps"));
		assertEquals("[Steve] Location Warps: a, b, \n", type(steve, "lw list LocationWarps"));
		String info = type(steve, "lw info b");
		assertTrue(info, info.contains("Corner 1: (world, 0, 64, 0)\nCorner 2: (world, 3, 66, -2)\n"));
		assertTrue(info, info.contains("Warps to warp spawn:\n(world, 100.5, 70.0, -20.5, 90.0, 10.0)\n"));
	}
	
	@Test
	public void walkingIntoTheBoxSendsToTheWarp() throws Exception{
		createBox();
		// Block x 4 lies outside 0..3, so Steve stays put.
		assertEquals("world 4.0 65.0 -1.0 0.0 0.0", move(at(4, 65, -1)));
		// Inside the box's coordinates but in another world, so no teleport.
		assertEquals("nether 1.0 65.0 -1.0 0.0 0.0", move(new Location(server.getWorld("nether"), 1, 65, -1)));
		// Blocks (3, 66, -2) match corner 2 exactly and the check includes both ends, so Steve
		// warps.
		assertEquals("world 100.5 70.0 -20.5 90.0 10.0", move(at(3.9, 66.5, -2)));
		assertEquals("world 100.5 70.0 -20.5 90.0 10.0", move(at(0, 64, 0)));
	}
	
	@Test
	public void removeTakesThemOff() throws Exception{
		createBox();
		assertEquals("[Steve] Location warp b has been remvoed!\n", type(steve, "lw remove LocationWarp b"));
		assertEquals("[Steve] Location Warps: none\n", type(steve, "lw list LocationWarps"));
		// With b removed, standing inside the old box no longer teleports.
		assertEquals("world 1.0 65.0 -1.0 0.0 0.0", move(at(1, 65, -1)));
		type(steve, "lw remove Warp spawn");
		assertEquals("[Steve] Warps: none\n", type(steve, "lw list Warps"));
	}
	
	@Test
	public void reloadAndRestartKeepThem() throws Exception{
		createBox();
		assertEquals("[Steve] Reload complete!\n", type(steve, "lw reload"));
		assertEquals("[Steve] Location Warps: b, \n", type(steve, "lw list LocationWarps"));
		assertEquals("world 100.5 70.0 -20.5 90.0 10.0", move(at(1, 65, -1)));
		restart();
		assertEquals("[Steve] Warps: spawn, \n", type(steve, "lw list Warps"));
		assertEquals("world 100.5 70.0 -20.5 90.0 10.0", move(at(1, 65, -1)));
	}
	
	@Test
	public void onlyOpPlayers() throws Exception{
		// StandInPlayer grants every permission only when it is op, and Alex is not.
		assertEquals("[Alex] No permission!\n", type(new StandInPlayer("Alex", false, at(0, 64, 0)), "lw help"));
		// The console sender prints without a name prefix.
		assertEquals("Error: Console is not supported!\n", type(server.getConsoleSender(), "lw help"));
	}
	
	@Test
	public void argumentErrors() throws Exception{
		// Each line is one argument short of its command.
		for(String line : new String[]{"lw remove Warp", "lw create Warp", "lw create LocationWarp b", "lw list", "lw info"}){
			assertEquals(line, "[Steve] Error: Missing args! /lw help for help\n", type(steve, line));
		}
		assertEquals("[Steve] Error: Too many args! /lw help for help\n", type(steve, "lw info b c"));
		assertEquals("[Steve] Error: Location warp b does not exist! \nFor help: /lw list LocationWarps\n", type(steve, "lw info b"));
	}
}
