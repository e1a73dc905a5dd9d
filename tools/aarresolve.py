#!/usr/bin/env python3
"""Flatten an Android (AAR + jar) dependency graph the way Gradle would (highest version wins,
POM dependencyManagement treated as constraints), because Gradle-written POMs often name AAR
dependencies without <type>aar</type> and Maven then looks for a jar that does not exist.
Usage: aarresolve.py roots.txt [out.xml]   roots: lines g:a:v  (comments with #)
Prints g:a:v:type lines; writes a <dependencies> snippet with exclusions *:* to out.xml."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from collections import defaultdict
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'

def pom_path(g, a, v):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    gavs = [x for x in set(gavs) if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in gavs)
    pom = ("<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion><groupId>x</groupId>"
           f"<artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    d = tempfile.mkdtemp()
    open(f'{d}/pom.xml', 'w').write(pom)
    r = subprocess.run(['mvn', '-B', '-q', '-f', f'{d}/pom.xml', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve'],
                       capture_output=True, text=True)
    if r.returncode != 0 and len(gavs) > 1:
        for x in gavs: fetch([x])   # find the missing one(s)
    elif r.returncode != 0:
        print(f"MISSING {':'.join(gavs[0])}", file=sys.stderr)

def t(e, k):
    x = e.find(NS + k)
    return x.text.strip() if x is not None and x.text else None

_models = {}
def model(g, a, v):
    key = (g, a, v)
    if key in _models: return _models[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p): fetch([key])
    if not os.path.exists(p): _models[key] = None; return None
    root = ET.parse(p).getroot()
    props, mgmt = {}, {}
    par = root.find(NS + 'parent')
    if par is not None:
        pm = model(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        if pm: props.update(pm['props']); mgmt.update(pm['mgmt'])
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    props.update({'project.version': v, 'pom.version': v, 'version': v, 'project.groupId': g, 'project.artifactId': a})
    if par is not None: props['project.parent.version'] = t(par, 'version')
    def interp(s):
        for _ in range(5):
            if s is None or '${' not in s: break
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    own = {}
    dm = root.find(NS + 'dependencyManagement')
    if dm is not None:
        for d in dm.iter(NS + 'dependency'):
            if t(d, 'scope') == 'import': continue
            ga = (interp(t(d, 'groupId')), interp(t(d, 'artifactId')))
            own[ga] = interp(t(d, 'version')); mgmt[ga] = own[ga]
    deps = []
    ds = root.find(NS + 'dependencies')
    if ds is not None:
        for d in ds.findall(NS + 'dependency'):
            scope = t(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or t(d, 'optional') == 'true': continue
            ga = (interp(t(d, 'groupId')), interp(t(d, 'artifactId')))
            ver = interp(t(d, 'version')) or mgmt.get(ga)
            if ver: ver = ver.strip('[]()').split(',')[0]
            excl = {(t(x, 'groupId'), t(x, 'artifactId')) for x in d.iter(NS + 'exclusion')}
            deps.append((ga, ver, t(d, 'type'), excl))
    m = {'props': props, 'mgmt': mgmt, 'constraints': own, 'deps': deps, 'packaging': interp(t(root, 'packaging')) or 'jar'}
    _models[key] = m
    return m

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:  # pre-releases sort below releases
            out.append((1 if re.match(r'(alpha|beta|rc|m)\d*', p, re.I) else 3, 0, p))
    return out

def main():
    roots = []
    for line in open(sys.argv[1]):
        line = line.split('#')[0].strip()
        if line: g, a, v = line.split(':')[:3]; roots.append(((g, a), v))
    fetch([(g, a, v) for (g, a), v in roots])
    forced = {ga: v for ga, v in roots}
    selected = dict(forced)
    for it in range(30):
        requested = defaultdict(set)
        for ga, v in roots: requested[ga].add(v)
        seen, frontier = set(), [ga for ga, _ in roots]
        excl_of = {}
        while frontier:
            fetch([(ga[0], ga[1], selected[ga]) for ga in frontier if ga not in seen])
            nxt = []
            for ga in frontier:
                if ga in seen: continue
                seen.add(ga)
                m = model(ga[0], ga[1], selected[ga])
                if m is None: continue
                for dga, dv, dtype, excl in m['deps']:
                    if dv is None: print(f"NOVERSION {dga} from {ga}", file=sys.stderr); continue
                    requested[dga].add(dv)
                    if dga not in selected: selected[dga] = dv
                    if dga not in seen: nxt.append(dga)
            frontier = nxt
        for ga in seen:
            m = model(ga[0], ga[1], selected[ga])
            if m:
                for cga, cv in m['constraints'].items():
                    if cga in seen and cv and '$' not in cv: requested[cga].add(cv.strip('[]'))
        new = {ga: (forced[ga] if ga in forced else max(requested[ga], key=vkey)) for ga in seen}
        if new == {ga: selected[ga] for ga in seen}: break
        selected = new
    out = []
    for ga in sorted(seen):
        v = selected[ga]; m = model(ga[0], ga[1], v)
        pk = m['packaging'] if m else '?'
        typ = 'aar' if pk == 'aar' else ('pom' if pk == 'pom' else 'jar')
        out.append((ga[0], ga[1], v, typ))
        print(f"{ga[0]}:{ga[1]}:{v}:{typ}")
    if len(sys.argv) > 2:
        with open(sys.argv[2], 'w') as f:
            for g, a, v, typ in out:
                if typ == 'pom': continue
                tl = '' if typ == 'jar' else f'<type>{typ}</type>'
                f.write(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{tl}"
                        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n")
main()
