// Stand-in for a Minecraft server (CraftBukkit 1.12), which can't be had here: it loads the Vault
// and PlaceholderAPI stand-ins and the plugin of the plugin.yml on the classpath, in a folder that
// holds plugins/<name>/, and takes console lines (see handle). It also answers the two web services
// that the plugin reads, from what its console set.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftServer implements Server, PluginManager, PluginLoader, BukkitScheduler, ServicesManager, ConsoleCommandSender {
    /** What the ticker and the update API serve; null makes the read fail, as with no network. */
    static volatile String ticker;
    static volatile String latest;
    private static boolean webInstalled;

    private final File folder;
    private final Set<String> without;
    /** Every line the server printed, in order. */
    public final List<String> output = new ArrayList<>();
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, CraftPlayer> online = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    private long currentTick;
    private int lastTaskId;
    private boolean running = true;

    public CraftServer(File folder, String... without) {
        this.folder = folder;
        this.without = new HashSet<>(Arrays.asList(without));
        ticker = null;
        latest = null;
    }

    public static void main(String[] args) throws IOException {
        List<String> without = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--without")) {
                without.add(args[i + 1]);
            }
        }
        CraftServer server = new CraftServer(new File("."), without.toArray(new String[0]));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (server.running && (line = in.readLine()) != null) {
            server.handle(line);
        }
        if (server.running) {
            server.handle("stop");
        }
    }

    /** Enables the Vault and PlaceholderAPI stand-ins, unless left out, then the plugin. */
    public void start() {
        Bukkit.setServer(this);
        installWeb();
        try {
            if (!without.contains("Vault")) {
                load(new Vault(), new PluginDescriptionFile("Vault", "1.7.3", Vault.class.getName()));
            }
            if (!without.contains("PlaceholderAPI")) {
                load(new PlaceholderAPIPlugin(), new PluginDescriptionFile("PlaceholderAPI", "2.10.9", PlaceholderAPIPlugin.class.getName()));
            }
            try (InputStream yml = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
                PluginDescriptionFile description = new PluginDescriptionFile(yml);
                load((JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance(), description);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Could not load a plugin", e);
        }
        for (JavaPlugin plugin : plugins.values()) {
            enablePlugin(plugin);
        }
        print("Done! Type a console line, such as: join Steve");
    }

    private void load(JavaPlugin plugin, PluginDescriptionFile description) {
        String name = description.getName();
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord r) {
                print("[" + r.getLevel() + "] [" + name + "] " + r.getMessage() + (r.getThrown() == null ? "" : ": " + r.getThrown()));
            }

            public void flush() {
            }

            public void close() {
            }
        });
        plugin.init(this, this, description, new File(folder, "plugins/" + name), logger);
        for (String command : description.getCommands().keySet()) {
            // Only command names are registered; Bukkit also registers the aliases from
            // plugin.yml.
            commands.put(command.toLowerCase(), plugin.getCommand(command));
        }
        plugins.put(name, plugin);
    }

    public synchronized void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    /** One console line, as the README lists them; any other line is a console command. */
    public void handle(String line) {
        String[] w = line.trim().split(" +");
        if (w[0].endsWith(":")) {
            chat(w[0].substring(0, w[0].length() - 1), line.substring(line.indexOf(':') + 1).trim());
            return;
        }
        switch (w[0]) {
        case "join":
            join(w[1]);
            break;
        case "quit":
            CraftPlayer gone = online.remove(w[1].toLowerCase());
            if (gone != null) {
                gone.closeInventory();
                if (gone.conversation != null) {
                    gone.conversation.abandon();
                }
                print(gone.getName() + " left the game");
            }
            break;
        case "op":
            ops.add(w[1].toLowerCase());
            break;
        case "perm":
            permissions.computeIfAbsent(w[1].toLowerCase(), k -> new HashSet<>()).add(w[2]);
            break;
        case "click":
            click(w[1], Integer.parseInt(w[2]), w.length > 3 && w[3].equals("right"));
            break;
        case "inv":
            inv(w[1]);
            break;
        case "tab":
            String rest = line.replaceFirst("^\\s*tab\\s+", "");
            int colon = rest.indexOf(':');
            CommandSender sender = colon > 0 && !rest.substring(0, colon).contains(" ") ? getPlayer(rest.substring(0, colon)) : this;
            print("Completions: " + tabComplete(sender, (sender == this ? rest : rest.substring(colon + 1).replaceFirst("^\\s+", "")).replaceFirst("^/", "")));
            break;
        case "eco":
            eco(w);
            break;
        case "ticker":
            StringBuilder text = new StringBuilder("{\n");
            for (int i = 1; i + 1 < w.length; i += 2) {
                text.append("  \"").append(w[i]).append("\" : {\"15m\" : ").append(w[i + 1]).append(", \"last\" : ").append(w[i + 1])
                        .append(", \"buy\" : ").append(w[i + 1]).append(", \"sell\" : ").append(w[i + 1])
                        .append(", \"symbol\" : \"").append(w[i]).append("\"}").append(i + 3 < w.length ? ",\n" : "\n");
            }
            ticker = w.length < 3 ? null : text.append("}\n").toString();
            break;
        case "latest":
            latest = w[1];
            break;
        case "wait":
            for (long i = Math.round(Double.parseDouble(w[1]) * 20); i > 0; i--) {
                tick();
            }
            break;
        case "stop":
            List<JavaPlugin> all = new ArrayList<>(plugins.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                disablePlugin(all.get(i));
            }
            running = false;
            print("Server stopped");
            break;
        case "":
            break;
        default:
            dispatchCommand(this, line.trim().replaceFirst("^/", ""));
        }
    }

    private void join(String name) {
        File known = new File(folder, "players.txt");
        boolean before = false;
        try {
            before = known.exists() && Files.readAllLines(known.toPath()).contains(name);
            if (!before) {
                folder.mkdirs();
                Files.write(known.toPath(), (name + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        } catch (IOException e) {
            print("[WARNING] Could not keep " + name + " in players.txt: " + e);
        }
        CraftPlayer player = new CraftPlayer(this, name, before);
        online.put(name.toLowerCase(), player);
        print(name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
    }

    private void chat(String name, String text) {
        CraftPlayer player = online.get(name.toLowerCase());
        if (player == null) {
            print("No player named " + name + " is online");
        } else if (text.startsWith("/")) {
            dispatchCommand(player, text.substring(1));
        } else if (player.conversation != null) {
            player.acceptConversationInput(text);
        } else {
            print("<" + name + "> " + text);
        }
    }

    private void click(String name, int slot, boolean right) {
        CraftPlayer player = online.get(name.toLowerCase());
        if (player == null || player.view == null) {
            print(name + " has no inventory open");
            return;
        }
        Inventory top = player.view.getTopInventory();
        InventoryClickEvent event = new InventoryClickEvent(player.view, slot, right ? ClickType.RIGHT : ClickType.LEFT);
        callEvent(event);
        // An uncancelled click of either button takes the whole stack, unlike a real server, where
        // a right click picks up half of it.
        if (!event.isCancelled() && top.getItem(slot) != null) {
            top.setItem(slot, null);
            print(name + " took the item in slot " + slot);
        }
    }

    private void inv(String name) {
        CraftPlayer player = online.get(name.toLowerCase());
        if (player == null || player.view == null) {
            print(name + " has no inventory open");
            return;
        }
        Inventory top = player.view.getTopInventory();
        print(name + "'s inventory '" + player.view.getTitle() + "', " + top.getSize() + " slots:");
        for (int i = 0; i < top.getSize(); i++) {
            ItemStack item = top.getItem(i);
            if (item == null || item.getType() == Material.STAINED_GLASS_PANE && item.getDurability() == 15) {
                continue;
            }
            ItemMeta meta = item.getItemMeta();
            print("  " + i + ": " + item.getType() + ":" + item.getDurability() + " x" + item.getAmount() + " '" + meta.getDisplayName() + "' lore "
                    + meta.getLore() + (meta instanceof CraftMetaSkull ? ((CraftMetaSkull) meta).hasTexture() ? " textured" : " untextured" : ""));
        }
    }

    private void eco(String[] w) {
        RegisteredServiceProvider<Economy> economy = getRegistration(Economy.class);
        Player player = getPlayer(w[1]);
        if (economy == null || player == null) {
            print("No economy, or " + w[1] + " is not online");
            return;
        }
        if (w.length > 2) {
            economy.getProvider().depositPlayer(player, Double.parseDouble(w[2]) - economy.getProvider().getBalance(player));
        }
        print(w[1] + " has " + economy.getProvider().getBalance(player));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        PluginCommand command = commands.get(parts[0].toLowerCase());
        if (command != null && !command.getPlugin().isEnabled()) {
            sender.sendMessage("Cannot execute command '" + parts[0] + "' in plugin " + command.getPlugin().getName() + " - plugin is disabled.");
            return false;
        }
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // No permission test and no usage message, unlike Bukkit's PluginCommand, which checks the
        // command's permission first and sends the usage text when the executor returns false.
        try {
            return command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException e) {
            print("[SEVERE] Unhandled exception executing command '" + commandLine + "': " + e);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    /** The completions of a partly typed command line; a completer's null gives the online names. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] parts = line.split(" ", -1);
        PluginCommand command = commands.get(parts[0].toLowerCase());
        // A line with no space yet gives nothing here, unlike Bukkit, which then completes command
        // names.
        if (command == null || parts.length == 1) {
            return new ArrayList<>();
        }
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        List<String> result = command.getTabCompleter() == null ? null : command.getTabCompleter().onTabComplete(sender, command, parts[0], args);
        if (result == null) {
            result = new ArrayList<>();
            for (CraftPlayer player : online.values()) {
                if (player.getName().toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
                    result.add(player.getName());
                }
            }
        }
        return result;
    }

    boolean isOp(String name) { return ops.contains(name.toLowerCase()); }

    boolean hasPermission(String name, String node) {
        // Ops pass every node and others only the nodes given by perm; in Bukkit a node's default
        // decides, so a default-false node is denied to ops and a default-true one is granted to
        // everyone.
        return isOp(name) || permissions.getOrDefault(name.toLowerCase(), new HashSet<>()).contains(node);
    }

    /**
     * Time moves only when this is called, for example 40 times for the line "wait 2", unlike a
     * real server, which ticks on its own about 20 times a second.
     */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.next <= currentTick) {
                try {
                    task.runnable.run();
                } catch (Throwable t) {
                    print("[WARNING] Task #" + task.id + " for " + task.owner.getName() + " generated an exception: " + t);
                }
                if (task.period > 0) {
                    task.next += task.period;
                } else {
                    task.cancel();
                }
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }

    private void installWeb() {
        if (webInstalled) {
            return;
        }
        webInstalled = true;
        URL.setURLStreamHandlerFactory(protocol -> !protocol.startsWith("http") ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    public void connect() {
                    }

                    public InputStream getInputStream() throws IOException {
                        String body = null;
                        if (url.getHost().equals("blockchain.info") && url.getPath().equals("/ticker")) {
                            body = ticker;
                        } else if (url.getHost().equals("api.spigotmc.org") && url.getPath().equals("/legacy/update.php")) {
                            body = latest;
                        }
                        if (body == null) {
                            throw new IOException("No network: " + url.getHost() + " can't be reached");
                        }
                        return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        });
    }

    // Server

    public Collection<? extends Player> getOnlinePlayers() { return new ArrayList<>(online.values()); }

    /**
     * Exact names only, ignoring case, unlike CraftBukkit, which falls back to an online name that
     * starts with the given text.
     */
    public Player getPlayer(String name) { return online.get(name.toLowerCase()); }

    public PluginManager getPluginManager() { return this; }

    public BukkitScheduler getScheduler() { return this; }

    public ServicesManager getServicesManager() { return this; }

    public ConsoleCommandSender getConsoleSender() { return this; }

    // ConsoleCommandSender

    public void sendMessage(String message) { print(message); }

    public String getName() { return "CONSOLE"; }

    public boolean hasPermission(String node) { return true; }

    public boolean isOp() { return true; }

    // PluginManager and PluginLoader

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public boolean isPluginEnabled(String name) { return plugins.containsKey(name) && plugins.get(name).isEnabled(); }

    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        // Only public methods are found, unlike Bukkit, which also registers the listener class's
        // own non-public @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] { plugin, listener, method });
            }
        }
    }

    public void callEvent(Event event) {
        // Handlers run in registration order, with no EventPriority ordering and no
        // ignoreCancelled skipping as Bukkit does.
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[2];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[1], event);
                } catch (ReflectiveOperationException e) {
                    print("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to " + ((Plugin) handler[0]).getName() + ": " + e.getCause());
                }
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            return;
        }
        print("[INFO] [" + plugin.getName() + "] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable t) {
            print("[SEVERE] Error occurred while enabling " + plugin.getName() + " (Is it up to date?): " + t);
            disablePlugin(plugin);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        print("[INFO] [" + plugin.getName() + "] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable t) {
            print("[SEVERE] Error occurred while disabling " + plugin.getName() + ": " + t);
        }
        handlers.removeIf(handler -> handler[0] == plugin);
        cancelTasks(plugin);
        services.values().removeIf(provider -> provider.getPlugin() == plugin);
    }

    // ServicesManager

    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        // One provider per service, the last registered whatever its priority, unlike Bukkit,
        // which keeps them all and returns the highest-priority one.
        services.put(service, new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }

    // BukkitScheduler: every task runs on the console's thread, async ones too.

    private Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(++lastTaskId, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period).id;
    }

    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return schedule(plugin, task, delay, period);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, delay, 0);
    }

    public void cancelTasks(Plugin plugin) {
        for (Task task : tasks) {
            if (task.owner == plugin) {
                task.cancel();
            }
        }
    }

    private static class Task implements BukkitTask {
        final int id;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long next;
        boolean cancelled;

        Task(int id, Plugin owner, Runnable runnable, long next, long period) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        public int getTaskId() { return id; }

        public Plugin getOwner() { return owner; }

        public boolean isCancelled() { return cancelled; }

        public void cancel() { cancelled = true; }
    }
}
