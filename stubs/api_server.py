#!/usr/bin/env python3
"""Stand-in for the watch-auction API server, which cannot be had here: the called endpoints on in-memory state.
Prints its free port on 127.0.0.1, which the JVM's http.proxyHost/Port point at; stops when stdin closes."""
import json, random, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PAGE = 6
users, codes, sessions, orders = {}, {}, set(), []


def add_user(mobile, psw, nick, sex=''):
    users[mobile] = dict(psw=psw, nick=nick, sex=sex, mobile=mobile, userNo='U%d' % (1000 + len(users)), name='',
                         address='', email='', feature='', headPicture='', cityId='', proviceID='', type='0',
                         tradedCount='0', commission_ratio='5%', bids=[])
    return users[mobile]


seeded = add_user('13800000000', '123456', '表友', '0')
for i, status in enumerate('13121313'):  # 1 竞拍中, 2 竞拍成功, 3 未拍中
    seeded['bids'].append(dict(goodsNo='G%03d' % (i + 1), competionStatus=status, pic='g%d.jpg' % (i + 1),
                               title='手表%d' % (i + 1), myPrice=str(1000 * (i + 1))))
news = [dict(id=str(i), title='资讯%d' % i, pic='' if i == 2 else 'n%d.jpg' % i, des='第%d条资讯' % i,
             url='n%d.html' % i, isTop='1' if i <= 2 else '0') for i in range(1, 13)]


def ok(data=None):
    return dict(flag=True, msg='成功', data=data)


def fail(msg):
    return dict(flag=False, msg=msg)


def logged_in(no):
    return next((u for u in users.values() if u['userNo'] == no and no in sessions), None)


def get_code(q):
    mobile = q.get('mobile', '')
    if len(mobile) != 11 or not mobile.isdigit():
        return fail('手机号码不正确')
    codes[mobile] = '%06d' % random.randrange(10 ** 6)
    return ok(dict(code=codes[mobile]))


def register(q):
    if not all(q.get(k) for k in ('mobile', 'psw', 'nick')):
        return fail('参数不全')
    if q['mobile'] in users:
        return fail('该手机号已注册')
    if q['mobile'] not in codes:
        return fail('请先获取验证码')
    add_user(q['mobile'], q['psw'], q['nick'])
    return ok()


def reset_pwd(q):
    user = users.get(q.get('mobile'))
    if not user or not q.get('newPassWord'):
        return fail('用户不存在或密码为空')
    if q['mobile'] not in codes:
        return fail('请先获取验证码')
    user['psw'] = q['newPassWord']
    return ok()


def login(q):
    user = users.get(q.get('mobile'))
    if not user or user['psw'] != q.get('psw'):
        return fail('手机号或密码错误')
    sessions.add(user['userNo'])
    count = lambda status: str(sum(b['competionStatus'] == status for b in user['bids']))
    data = {k: v for k, v in user.items() if k not in ('psw', 'bids')}
    data.update(auctioningCount=count('1'), winCount=count('2'), notWinCount=count('3'))
    return ok(data)


def login_out(q):
    if not logged_in(q.get('user_no')):
        return fail('未登录')
    sessions.discard(q['user_no'])
    return ok()


def page_of(rows, q, size):
    page = q.get('pageNumber', '')
    if not page.isdigit() or int(page) < 1:
        return fail('页码不正确')
    return ok(rows[(int(page) - 1) * size:int(page) * size])


def competitive_list(q):
    user, flag = logged_in(q.get('user_no')), q.get('flag', '0')
    if not user:
        return fail('请先登录')
    return page_of([b for b in user['bids'] if flag == '0' or b['competionStatus'] == flag], q, PAGE)


def create_order(q):
    try:
        data = json.loads(q.get('data', ''))
        user = logged_in(data['user_no'])
        bid = next(b for b in user['bids'] if b['goodsNo'] == data['goods_no'] and b['competionStatus'] == '2')
        amount = int(data['goods_price'])
    except (ValueError, KeyError, TypeError, StopIteration):
        return fail('订单参数不正确')
    if amount != int(bid['myPrice']) * 100:
        return fail('金额不符')
    orders.append(dict(id='ch_%d' % (len(orders) + 1), amount=amount, channel=data.get('pay_channel'),
                       subject=data.get('goods_name')))
    return ok(orders[-1])


ROUTES = {'login!get_code': get_code, 'login!register': register, 'login!reset_pwd': reset_pwd,
          'login!login': login, 'login!loginOut': login_out, 'info_mation!getInfoMationList': lambda q: page_of(news, q, 10),
          'info_mation!getTopInfoMationList': lambda q: ok([n for n in news if n['isTop'] == '1']),
          'user!myCompetitiveList': competitive_list, 'order!createOrder': create_order}


class Api(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        route = ROUTES.get(url.path.rsplit('/', 1)[-1].removesuffix('.do'))
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        body = json.dumps(route(query) if route else fail('无此接口'), ensure_ascii=False).encode()
        self.send_response(200 if route else 404)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(('127.0.0.1', 0), Api)
print(server.server_address[1], flush=True)
threading.Thread(target=server.serve_forever, daemon=True).start()
sys.stdin.read()
