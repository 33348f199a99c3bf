#!/usr/bin/env python3
"""Resolves the Android libraries in tools/deps.txt the way Gradle does and writes
them as a flat list into pom.xml, between the BEGIN/END markers.

Maven's own resolution fails on the Gradle-made POMs of these libraries (hard version
ranges, AARs without <type>aar</type>), so every artifact of the graph is listed once,
at the highest version anything asks for (a POM's dependencyManagement counts as a
constraint when its module is in the graph), with its real type and a wildcard exclusion.

deps.txt: one group:artifact:version a line; '!group:artifact' leaves that module out.
Run:  python3 tools/resolve_deps.py   (needs the network; the result is committed)
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
from collections import defaultdict

REPO = "https://repo.maven.apache.org/maven2"
HERE = os.path.dirname(os.path.abspath(__file__))
POM = os.path.join(HERE, "..", "pom.xml")
CACHE = {}


def fetch(url):
    if url not in CACHE:
        try:
            with urllib.request.urlopen(url) as r:
                CACHE[url] = r.read()
        except Exception:
            CACHE[url] = None
    return CACHE[url]


def exists(url):
    try:
        with urllib.request.urlopen(urllib.request.Request(url, method="HEAD")):
            return True
    except Exception:
        return False


def path(g, a, v, ext):
    return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def vkey(v):
    return [(0, int(p), "") if p.isdigit() else (-1, 0, p) for p in re.split(r"[.\-]", v)]


def plain(v):
    """A range such as [1.2.0] or [1.0,2.0) stands for its lower bound."""
    m = re.match(r"^[\[(]\s*([^,\])]*)", v or "")
    return m.group(1).strip() if m else v


def strip(tree):
    for e in tree.iter():
        e.tag = e.tag.split("}")[-1]
    return tree


class Pom:
    def __init__(self, g, a, v):
        data = fetch(path(g, a, v, "pom"))
        if data is None:
            raise SystemExit(f"no POM for {g}:{a}:{v}")
        root = strip(ET.fromstring(data))
        self.packaging = root.findtext("packaging", "jar")
        self.props = {"project.version": v, "project.groupId": g, "version": v}
        parent = root.find("parent")
        self.managed = {}
        if parent is not None:
            p = Pom(parent.findtext("groupId"), parent.findtext("artifactId"), parent.findtext("version"))
            self.props.update(p.props)
            self.managed.update(p.managed)
            self.props["project.parent.version"] = parent.findtext("version")
        self.props["project.version"] = v
        for e in root.find("properties") if root.find("properties") is not None else []:
            self.props[e.tag] = e.text or ""
        own = {}
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = (self.sub(d.findtext(k)) for k in ("groupId", "artifactId", "version"))
            if d.findtext("scope") == "import":
                self.managed.update(Pom(dg, da, plain(dv)).managed)
            else:
                own[(dg, da)] = plain(dv)
        self.managed.update(own)
        self.constraints = own
        self.deps = []
        for d in root.findall("dependencies/dependency"):
            if d.findtext("scope", "compile") not in ("compile", "runtime") or d.findtext("optional") == "true":
                continue
            dg, da = self.sub(d.findtext("groupId")), self.sub(d.findtext("artifactId"))
            dv = plain(self.sub(d.findtext("version"))) or self.managed.get((dg, da))
            if d.findtext("classifier"):
                continue
            self.deps.append((dg, da, dv))

    def sub(self, s):
        for _ in range(5):
            if not s or "${" not in s:
                break
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s


def main():
    roots, skip = [], set()
    for line in open(os.path.join(HERE, "deps.txt")):
        line = line.split("#")[0].strip()
        if line.startswith("!"):
            skip.add(tuple(line[1:].split(":")))
        elif line:
            roots.append(tuple(line.split(":")))
    selected = {}
    while True:
        wanted = defaultdict(set)
        for g, a, v in roots:
            wanted[(g, a)].add(v)
        constraints = defaultdict(set)
        seen, queue = set(), [(g, a) for g, a, _ in roots]
        poms = {}
        while queue:
            ga = queue.pop()
            if ga in seen or ga in skip:
                continue
            seen.add(ga)
            v = selected.get(ga) or max(wanted[ga], key=vkey)
            pom = poms[ga] = Pom(ga[0], ga[1], v)
            for dg, da, dv in pom.deps:
                if dv:
                    wanted[(dg, da)].add(dv)
                queue.append((dg, da))
            for cga, cv in pom.constraints.items():
                constraints[cga].add(cv)
        new = {ga: max(wanted[ga] | constraints[ga], key=vkey) for ga in seen if ga not in skip}
        if new == selected:
            break
        selected = new
    lines = []
    for (g, a), v in sorted(selected.items()):
        kind = poms[(g, a)].packaging
        if kind == "pom":
            continue
        if kind != "aar" and not exists(path(g, a, v, "jar")):
            if not exists(path(g, a, v, "aar")):
                continue
            kind = "aar"
        typ = "<type>aar</type>" if kind == "aar" else ""
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}"
                     f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    text = open(POM).read()
    start, end = "<!-- BEGIN resolved by tools/resolve_deps.py -->", "    <!-- END resolved by tools/resolve_deps.py -->"
    head, rest = text.split(start)
    _, tail = rest.split(end)
    open(POM, "w").write(head + start + "\n" + "\n".join(lines) + "\n" + end + tail)
    print(f"{len(lines)} artifacts", file=sys.stderr)


if __name__ == "__main__":
    main()
